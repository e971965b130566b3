package com.dratavia.wd.pt_companion.energy.model.bean;

/**
 * <b>Function：</b> 请求能量总额
 */
public class RequestTotal {
    private int uid;
    /**
     * Every total request asks for the POWER type; only uid varies.
     */
    private String type="POWER";

    public RequestTotal(int uid) {
        this.uid = uid;
    }
}
