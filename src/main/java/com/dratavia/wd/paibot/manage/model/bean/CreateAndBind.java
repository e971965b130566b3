/*
 * The reply of createAndBind: a code and the cid of the child. updateChildInfo takes this same
 * object back, cid included.
 */
package com.dratavia.wd.paibot.manage.model.bean;

import com.dratavia.wd.retrofit.RetrofitAwfulBean;

public class CreateAndBind extends RetrofitAwfulBean {

    private String code;
    private String cid;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }
}
