package com.dratavia.wd.retrofit;

/**
 * The older reply form for lists: {"error_code": 0, "msg": "...", "list": [...]}.
 */
public class RetrofitAwfulList<T> extends RetrofitAwfulBean {
    private T list;

    public T getList() {
        return list;
    }

    public void setList(T list) {
        this.list = list;
    }
}
