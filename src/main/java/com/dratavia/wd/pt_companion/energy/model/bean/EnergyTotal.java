/*
 * Holds the energy-total response: the power total, a uid, and an error code that the interactor
 * checks before it passes the object on as data.
 */
package com.dratavia.wd.pt_companion.energy.model.bean;

/**
 * <b>Function：</b> 获取能量总额
 */
public class EnergyTotal {
    private int total_power;
    private int uid;
    private int error_code;

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public int getTotal_power() {
        return total_power;
    }

    public void setTotal_power(int total_power) {
        this.total_power = total_power;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
