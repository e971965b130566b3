/*
 * A bind call reply that adds a code and an error text, both strings, to the fields
 * RetrofitAwfulBean holds.
 */
package com.dratavia.wd.paibot.manage.model.bean;

import com.dratavia.wd.retrofit.RetrofitAwfulBean;

public class CommonBindResponse extends RetrofitAwfulBean {

    private String code;
    private String error;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
