package com.dratavia.wd.retrofit;

/**
 * The main API's reply: {"http_code": 200, "msg": "...", "data": ...}; 200 is success. Replies of
 * addresses other than the API's may carry the HTTP status as "http_status_code" too.
 */
public class RetrofitBean<T> {
    private int http_code;
    private int http_status_code;
    private String msg;
    private T data;

    public int getHttp_code() {
        return http_code;
    }

    public void setHttp_code(int http_code) {
        this.http_code = http_code;
    }

    public int getHttp_status_code() {
        return http_status_code;
    }

    public void setHttp_status_code(int http_status_code) {
        this.http_status_code = http_status_code;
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
