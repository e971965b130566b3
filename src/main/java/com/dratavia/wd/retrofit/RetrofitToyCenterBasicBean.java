/*
 * It has the same http_code/msg/data shape as RetrofitBean, but no http_status_code, and it is not
 * a subclass of RetrofitBean. HttpHelper's newCall methods therefore do not accept it, while
 * getRxResult takes any Observable.
 */
package com.dratavia.wd.retrofit;

/**
 * The toy centre's (band) reply: {"http_code": 200, "msg": "...", "data": ...}; 200 is success.
 */
public class RetrofitToyCenterBasicBean<T> {
    private int http_code;
    private String msg;
    private T data;

    public int getHttp_code() {
        return http_code;
    }

    public void setHttp_code(int http_code) {
        this.http_code = http_code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
