package com.dratavia.wd.retrofit;

/**
 * 网络请求结果回调方法
 *
 */
public interface ApiCallback<T> {
    // 请求数据返回成功
    void onSuccess(boolean isFromCache, T response);

    // 请求没有错误但也没返回数据
    void onSuccessEmpty();

    // 请求失败
    void onFailed(int errorCode, String errorText);

    // 请求执行完毕
    void onCompleted(boolean isFromCache, String tag);
}
