/*
 * Carries the fields of one recharge request through plain getters and setters: the amounts,
 * payment type, title, body and description, push app id and token, parent and child uids, and an
 * out trade number. No method relates one field to another, for example total_fee to
 * dratavia_coin.
 */
package com.dratavia.wd.paibot.wallet.model.bean;

import java.io.Serializable;

/**
 * Recharge request data. Every field, including total_fee and dratavia_coin, is a string that setters
 * store unchecked, so null or empty values pass through unchanged. Amount formats are not
 * validated here.
 */
public class RechargeBean implements Serializable {

    /**
     * Each field holds text only and is null until its setter is called.
     */
    private String body;

    /**
     * child_uid and parent_uid are independent strings; nothing here checks that they differ or
     * are numeric.
     */
    private String child_uid;

    private String description;

    private String out_trade_no;

    private String parent_uid;

    private String payment_type;

    private String push_appid;

    private String push_token;

    /**
     * Set independently of total_fee; this class does no conversion between the two.
     */
    private String dratavia_coin;

    private String title;

    private String total_fee;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getChild_uid() {
        return child_uid;
    }

    public void setChild_uid(String child_uid) {
        this.child_uid = child_uid;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getParent_uid() {
        return parent_uid;
    }

    public void setParent_uid(String parent_uid) {
        this.parent_uid = parent_uid;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    public String getPush_appid() {
        return push_appid;
    }

    public void setPush_appid(String push_appid) {
        this.push_appid = push_appid;
    }

    public String getPush_token() {
        return push_token;
    }

    public void setPush_token(String push_token) {
        this.push_token = push_token;
    }

    public String getDratavia_coin() {
        return dratavia_coin;
    }

    public void setDratavia_coin(String dratavia_coin) {
        this.dratavia_coin = dratavia_coin;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    /**
     * Lists all eleven fields, in an order that differs from the declarations.
     */
    @Override
    public String toString() {
        return "RechargeBean{" +
            "body='" + body + '\'' +
            ", total_fee='" + total_fee + '\'' +
            ", dratavia_coin='" + dratavia_coin + '\'' +
            ", payment_type='" + payment_type + '\'' +
            ", title='" + title + '\'' +
            ", push_token='" + push_token + '\'' +
            ", push_appid='" + push_appid + '\'' +
            ", child_uid='" + child_uid + '\'' +
            ", parent_uid='" + parent_uid + '\'' +
            ", description='" + description + '\'' +
            ", out_trade_no='" + out_trade_no + '\'' +
            '}';
    }
}
