/*
 * Coupon offered while placing an order, parsed from JSON and Serializable so it can be passed
 * between screens in a Bundle.
 */
package com.dratavia.wd.pt_store.coupon.model.bean;

import java.io.Serializable;

/**
 * A coupon offered for an order: enable 1 when the order qualifies, else gap is the amount
 * missing; times are numbers as text.
 */
public class MyCoupon implements Serializable {

    private String id;
    private int enable;
    /**
     * deduct and gap are both text amounts, so convert both the same way before comparing them.
     */
    private String deduct;
    private String gap;
    private String title;
    private String subtitle;
    /**
     * Text, unlike the long seconds of CouponListBean.CouponInfo. Long.parseLong throws on null or
     * empty text, so check before parsing.
     */
    private String start_time;
    private String end_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public String getDeduct() {
        return deduct;
    }

    public void setDeduct(String deduct) {
        this.deduct = deduct;
    }

    public String getGap() {
        return gap;
    }

    public void setGap(String gap) {
        this.gap = gap;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }
}
