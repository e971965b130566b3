package com.dratavia.wd.retrofit;

/**
 * The older reply form: {"error_code": 0, "msg": "...", ...} with the subclass's fields at the top
 * level; 0 is success.
 */
public class RetrofitAwfulBean {
    private int error_code;
    private String msg;

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
