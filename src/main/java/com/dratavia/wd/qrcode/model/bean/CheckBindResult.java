package com.dratavia.wd.qrcode.model.bean;

import com.dratavia.wd.retrofit.RetrofitAwfulBean;

/**
 * is_bind "1": the child is bound to the current parent.
 */
public class CheckBindResult extends RetrofitAwfulBean {

    private String is_bind;

    public String getIs_bind() {
        return is_bind;
    }

    public void setIs_bind(String is_bind) {
        this.is_bind = is_bind;
    }
}
