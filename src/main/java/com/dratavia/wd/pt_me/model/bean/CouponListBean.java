/*
 * A page of coupons parsed from JSON: everything CouponDetailsBean holds, plus the data list of
 * CouponInfo entries. Unlike MyCoupon's text times, CouponInfo keeps its times as long seconds, so
 * convert them before comparing with System.currentTimeMillis.
 */
package com.dratavia.wd.pt_me.model.bean;

import java.io.Serializable;
import java.util.List;

public class CouponListBean extends CouponDetailsBean {

    /**
     * Null when the JSON lacks the key, so callers must check before iterating.
     */
    private List<CouponInfo> data;

    public List<CouponInfo> getData() {
        return data;
    }

    public void setData(List<CouponInfo> data) {
        this.data = data;
    }

    /**
     * start_time and end_time in epoch seconds; type 1 is a discount coupon.
     */
    public static class CouponInfo implements Serializable {

        /**
         * Seconds: multiply by 1000 for a millisecond value, e.g. 1000000000 becomes
         * 1000000000000. Using long keeps that product from overflowing.
         */
        private long start_time;
        private long end_time;
        /**
         * An amount kept as text, so parse it before any arithmetic.
         */
        private String deduct;
        private int type;
        private String title;
        private String subtitle;
        private int status;
        private String rule;
        private String note;

        public long getStart_time() {
            return start_time;
        }

        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }

        public long getEnd_time() {
            return end_time;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        public String getDeduct() {
            return deduct;
        }

        public void setDeduct(String deduct) {
            this.deduct = deduct;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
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

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getRule() {
            return rule;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }
    }
}
