// Stand-in for com.sunnybear.library (not served by any registry): base of the HTTP callbacks.
package com.sunnybear.library.model.http.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Reads the reply on OkHttp's thread and hands it to the main thread: the body of a 2xx reply,
 * or the status and message of any other reply (status -1 when no reply came).
 */
public abstract class RequestCallback implements Callback {

    protected abstract void handleBody(String url, String body);

    protected abstract void handleError(String url, int statusCode, String msg);

    @Override
    public void onFailure(Call call, IOException e) {
        String url = call.request().url().toString();
        String msg = String.valueOf(e.getMessage());
        new Handler(Looper.getMainLooper()).post(() -> handleError(url, -1, msg));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String url = call.request().url().toString();
        boolean successful = response.isSuccessful();
        int code = response.code();
        String msg = response.message();
        String body = response.body().string();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (successful) {
                handleBody(url, body);
            } else {
                handleError(url, code, msg);
            }
        });
    }
}
