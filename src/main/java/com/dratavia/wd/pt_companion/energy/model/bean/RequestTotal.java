package com.dratavia.wd.pt_companion.energy.model.bean;

/**
 * <b>Function：</b> 请求能量总额
 * Sent as the JSON body, which fastjson makes from the public fields.
 */
public class RequestTotal {
    public int uid;
    /**
     * Every total request asks for the POWER type; only uid varies.
     */
    public String type="POWER";

    public RequestTotal(int uid) {
        this.uid = uid;
    }
}
