/*
 * Plain holder for one purchase request. Every field is a string with a getter and setter, and
 * nothing is parsed or checked here.
 */
package com.dratavia.wd.paibot.wallet.model.bean;

/**
 * A child's request to buy: total_fee in fen.
 */
public class PurchaseRequestListBean {

    /**
     * Amount in fen, stored as text: "150" means 1.50 yuan, so parse it before doing any
     * arithmetic.
     */
    private String total_fee;
    private String description;
    private String handle_platform;
    private String out_trade_no;
    private String icon_url;
    /**
     * Free text shown with the request, next to the icon URL and description.
     */
    private String introduction;

    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getHandle_platform() {
        return handle_platform;
    }

    public void setHandle_platform(String handle_platform) {
        this.handle_platform = handle_platform;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
}
