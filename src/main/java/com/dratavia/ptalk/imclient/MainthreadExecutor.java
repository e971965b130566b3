/*
 * Executor that runs each task on the Android main thread by posting it to a Handler bound to the
 * main looper; OwnerInfo uses the single, lazily created instance to move bus posts onto that
 * thread.
 */
package com.dratavia.ptalk.imclient;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class MainthreadExecutor implements Executor {
    private static MainthreadExecutor sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private MainthreadExecutor() {
    }

    public static MainthreadExecutor getInstance() {
        if (sInstance == null) {
            sInstance = new MainthreadExecutor();
        }
        return sInstance;
    }

    @Override
    public void execute(Runnable command) {
        mHandler.post(command);
    }
}
