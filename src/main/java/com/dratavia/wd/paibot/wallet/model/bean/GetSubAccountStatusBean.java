/*
 * Holds account status data: day and month limits with their remaining balances, a pay balance, a
 * password flag and a password status text. It extends RetrofitAwfulBean and is Serializable.
 * Accessors store values unchanged, and no method compares limits with balances or parses the
 * numbers.
 */
package com.dratavia.wd.paibot.wallet.model.bean;

import com.dratavia.wd.retrofit.RetrofitAwfulBean;

import java.io.Serializable;

public class GetSubAccountStatusBean extends RetrofitAwfulBean implements Serializable {


    /**
     * Limits and balances are strings, kept in whatever text form they were set; each is null
     * until set.
     */
    private String day_limit;
    private String day_limit_balance;
    /**
     * False unless set; it is separate from passwd_status, and nothing here keeps the two
     * consistent.
     */
    private boolean has_passwd;
    private String month_limit;
    private String month_limit_balance;
    private String passwd_status;
    private String pay_balance;

    public String getDay_limit() {
        return day_limit;
    }

    public void setDay_limit(String day_limit) {
        this.day_limit = day_limit;
    }

    public String getDay_limit_balance() {
        return day_limit_balance;
    }

    public void setDay_limit_balance(String day_limit_balance) {
        this.day_limit_balance = day_limit_balance;
    }

    public boolean isHas_passwd() {
        return has_passwd;
    }

    public void setHas_passwd(boolean has_passwd) {
        this.has_passwd = has_passwd;
    }

    public String getMonth_limit() {
        return month_limit;
    }

    public void setMonth_limit(String month_limit) {
        this.month_limit = month_limit;
    }

    public String getMonth_limit_balance() {
        return month_limit_balance;
    }

    public void setMonth_limit_balance(String month_limit_balance) {
        this.month_limit_balance = month_limit_balance;
    }

    public String getPasswd_status() {
        return passwd_status;
    }

    public void setPasswd_status(String passwd_status) {
        this.passwd_status = passwd_status;
    }

    public String getPay_balance() {
        return pay_balance;
    }

    public void setPay_balance(String pay_balance) {
        this.pay_balance = pay_balance;
    }

    /**
     * Lists all seven fields in declaration order, quoting the string values.
     */
    @Override
    public String toString() {
        return "GetSubAccountStatusBean{" +
            "day_limit='" + day_limit + '\'' +
            ", day_limit_balance='" + day_limit_balance + '\'' +
            ", has_passwd=" + has_passwd +
            ", month_limit='" + month_limit + '\'' +
            ", month_limit_balance='" + month_limit_balance + '\'' +
            ", passwd_status='" + passwd_status + '\'' +
            ", pay_balance='" + pay_balance + '\'' +
            '}';
    }
}
