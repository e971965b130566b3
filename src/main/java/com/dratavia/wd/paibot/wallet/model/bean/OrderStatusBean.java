/*
 * Holds an order's status code, kept as a string, and its description, on top of the fields
 * inherited from RetrofitAwfulBean; no logic.
 */
package com.dratavia.wd.paibot.wallet.model.bean;

import com.dratavia.wd.retrofit.RetrofitAwfulBean;

/**
 * status "0" waiting for payment up to "5"; description names the order.
 */
public class OrderStatusBean extends RetrofitAwfulBean {

    /**
     * Compare it as text, for example "0", not as a number.
     */
    private String status;
    private String description;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
