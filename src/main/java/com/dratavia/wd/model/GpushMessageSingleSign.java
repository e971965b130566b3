/*
 * Serializable single sign-on section of GPushMessageNew, pairing a sign_device_id with a msg
 * string, both with plain getters and setters.
 */
package com.dratavia.wd.model;

import java.io.Serializable;

public class GpushMessageSingleSign implements Serializable {

    private String sign_device_id;
    private String msg;

    public String getSign_device_id() {
        return sign_device_id;
    }

    public void setSign_device_id(String sign_device_id) {
        this.sign_device_id = sign_device_id;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
