/*
 * Holds two string fields, code and child_uid, on top of whatever RetrofitAwfulBean carries; the
 * getters and setters only read and write them.
 */
package com.dratavia.wd.bracelet.model.bean;

import com.dratavia.wd.retrofit.RetrofitAwfulBean;

public class AuthorizeResultBean extends RetrofitAwfulBean {

    private String code;
    private String child_uid;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getChild_uid() {
        return child_uid;
    }

    public void setChild_uid(String child_uid) {
        this.child_uid = child_uid;
    }
}
