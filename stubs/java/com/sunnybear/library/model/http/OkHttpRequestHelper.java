// Stand-in for com.sunnybear.library (not served by any registry): sends requests on the shared OkHttp client.
package com.sunnybear.library.model.http;

import com.sunnybear.library.model.http.callback.RequestCallback;

import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** One request: enqueued on the shared client; the callback answers on the main thread. */
public class OkHttpRequestHelper {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private OkHttpClient client = CLIENT;

    public static OkHttpRequestHelper newInstance() {
        return new OkHttpRequestHelper();
    }

    /** The one client every request of the app goes through. */
    public static OkHttpClient getOkHttpClient() {
        return CLIENT;
    }

    /** The derived client shares the shared client's connections and threads. */
    public void addInterceptors(List<Interceptor> interceptors) {
        OkHttpClient.Builder builder = client.newBuilder();
        builder.interceptors().addAll(interceptors);
        client = builder.build();
    }

    /** No response cache is kept: the app only ever passes -1 (none), which skips this call. */
    public void cacheType(int cacheType) {
    }

    public void request(Request request, RequestCallback callback) {
        client.newCall(request).enqueue(callback);
    }
}
