/*
 * Groups order records under a month label: a list of OrderInfo entries plus a month_item string.
 * OrderInfo is a serializable inner class with eight string fields describing one order. Both
 * classes only store and return what they are given, without validation. toString renders the list
 * through each OrderInfo's own toString.
 */
package com.dratavia.wd.paibot.wallet.model.bean;

import java.io.Serializable;
import java.util.List;

public class OrderInquiryBean implements Serializable{


    /**
     * Null until set; the list is kept by reference, so changes a caller makes to it show through
     * getDetail.
     */
    private List<OrderInfo> detail;

    /**
     * Free text; no format is checked here.
     */
    private String month_item;

    public List<OrderInfo> getDetail() {
        return detail;
    }

    public void setDetail(List<OrderInfo> detail) {
        this.detail = detail;
    }

    public String getMonth_item() {
        return month_item;
    }

    public void setMonth_item(String month_item) {
        this.month_item = month_item;
    }

    @Override
    public String toString() {
        return "OrderInquiryBean{" +
            "detail=" + detail +
            ", month_item='" + month_item + '\'' +
            '}';
    }

    /**
     * As a non-static inner class, each OrderInfo is created through an enclosing OrderInquiryBean
     * instance and keeps a reference to it, which Java serialization writes along with the
     * OrderInfo.
     */
    public class OrderInfo implements Serializable{

        private String description;
        private String status;
        private String handle_platform;
        private String pay_code;
        private String pay_type;
        /**
         * time and total_fee are plain strings; nothing here parses them as dates or numbers.
         */
        private String time;
        private String total_fee;
        private String trade_num;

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

        public String getPay_code() {
            return pay_code;
        }

        public void setPay_code(String pay_code) {
            this.pay_code = pay_code;
        }

        public String getPay_type() {
            return pay_type;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTotal_fee() {
            return total_fee;
        }

        public void setTotal_fee(String total_fee) {
            this.total_fee = total_fee;
        }

        public String getTrade_num() {
            return trade_num;
        }

        public void setTrade_num(String trade_num) {
            this.trade_num = trade_num;
        }

        /**
         * Prints all eight fields in declaration order.
         */
        @Override
        public String toString() {
            return "OrderInfo{" +
                "description='" + description + '\'' +
                ", status='" + status + '\'' +
                ", handle_platform='" + handle_platform + '\'' +
                ", pay_code='" + pay_code + '\'' +
                ", pay_type='" + pay_type + '\'' +
                ", time='" + time + '\'' +
                ", total_fee='" + total_fee + '\'' +
                ", trade_num='" + trade_num + '\'' +
                '}';
        }
    }
}
