// Stand-in for com.sunnybear.library (not served by any registry): a Handler wrapper over a callback.
package com.sunnybear.library.controller.handler;

import android.os.Handler;

/** Sends messages to the given callback on the creating thread's looper; holds it strongly. */
public class WeakHandler {
    private final Handler handler;

    public WeakHandler(Handler.Callback callback) {
        handler = new Handler(callback);
    }

    public boolean sendEmptyMessage(int what) {
        return handler.sendEmptyMessage(what);
    }

    public boolean sendEmptyMessageDelayed(int what, long delayMillis) {
        return handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public void removeMessages(int what) {
        handler.removeMessages(what);
    }
}
