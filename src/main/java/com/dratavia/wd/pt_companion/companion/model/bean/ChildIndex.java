/*
 * Holds a child's index data: a list of chart pages, each just a URL, and a list of active goods,
 * each with an id, app id, name and icon. There are only getters and setters with no checks, so
 * either list stays null until it is set.
 */
package com.dratavia.wd.pt_companion.companion.model.bean;

import java.util.List;

public class ChildIndex {

    private List<ChartBean> chart;
    private List<ActiveGoodsBean> active_goods;

    public List<ChartBean> getChart() {
        return chart;
    }

    public void setChart(List<ChartBean> chart) {
        this.chart = chart;
    }

    public List<ActiveGoodsBean> getActive_goods() {
        return active_goods;
    }

    public void setActive_goods(List<ActiveGoodsBean> active_goods) {
        this.active_goods = active_goods;
    }

    /**
     * One chart page of the child, shown as a web page.
     */
    public static class ChartBean {

        /**
         * Address of the chart page to load; it is not checked here.
         */
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public static class ActiveGoodsBean {

        /**
         * goods_id and appid are ints and default to 0 when never set.
         */
        private int goods_id;
        private int appid;
        private String goods_name;
        /**
         * Icon reference kept as plain text, exactly as set.
         */
        private String goods_icon;

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public int getAppid() {
            return appid;
        }

        public void setAppid(int appid) {
            this.appid = appid;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_icon() {
            return goods_icon;
        }

        public void setGoods_icon(String goods_icon) {
            this.goods_icon = goods_icon;
        }
    }
}
