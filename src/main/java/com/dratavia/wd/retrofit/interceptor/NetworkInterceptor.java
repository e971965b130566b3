/*
 * Passes each OkHttp request through unchanged and returns the downstream response without
 * inspecting it.
 */
package com.dratavia.wd.retrofit.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class NetworkInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
      return chain.proceed(chain.request());
    }
}
