/*
 * Holds one product's detail page as parsed from JSON: identity fields, the operation_type that
 * picks the account action, and three lists that fill the page. banner holds GoodsBannerBean
 * items, while app_tools and menu both hold FunctionBean, so one entry type serves both the tool
 * grid and the menu. Every class here implements Serializable, so the whole bean, nested entries
 * included, can be put into an Intent or Bundle as one object.
 */
package com.dratavia.wd.pt_companion.goodsmanagement.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A product page: operation_type "1" offers assisted login, "2" unbinding.
 */
public class GoodsFuncInfoBean implements Serializable {

    private String goods_id;
    private String goods_name;
    private String appid;
    /**
     * A String, so the check against "1" or "2" must be a text comparison. Null, or any other
     * value, matches neither case.
     */
    private String operation_type;
    /**
     * Null when the JSON lacks the key, so callers must check before iterating. The same holds for
     * app_tools and menu.
     */
    private List<GoodsBannerBean> banner;
    private List<FunctionBean> app_tools;
    /**
     * Same element type as app_tools, so a single renderer can draw both lists.
     */
    private List<FunctionBean> menu;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getOperation_type() {
        return operation_type;
    }

    public void setOperation_type(String operation_type) {
        this.operation_type = operation_type;
    }

    public List<GoodsBannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<GoodsBannerBean> banner) {
        this.banner = banner;
    }

    public List<FunctionBean> getApp_tools() {
        return app_tools;
    }

    public void setApp_tools(List<FunctionBean> app_tools) {
        this.app_tools = app_tools;
    }

    public List<FunctionBean> getMenu() {
        return menu;
    }

    public void setMenu(List<FunctionBean> menu) {
        this.menu = menu;
    }

    /**
     * One banner slide. It carries the same location_type and location_action pair as
     * FunctionBean, so one tap handler can read both kinds of entry.
     */
    public static class GoodsBannerBean implements Serializable {

        private String media_type;
        private String cover;
        private String url;
        private String location_type;
        private String location_action;

        public String getMedia_type() {
            return media_type;
        }

        public void setMedia_type(String media_type) {
            this.media_type = media_type;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getLocation_type() {
            return location_type;
        }

        public void setLocation_type(String location_type) {
            this.location_type = location_type;
        }

        public String getLocation_action() {
            return location_action;
        }

        public void setLocation_action(String location_action) {
            this.location_action = location_action;
        }
    }

    /**
     * One tool or menu entry. is_active is a String, so any activity test must compare text, and
     * null means the key was absent.
     */
    public static class FunctionBean implements Serializable {

        private String icon;
        private String name;
        private String location_type;
        private String location_action;
        private String is_active;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLocation_type() {
            return location_type;
        }

        public void setLocation_type(String location_type) {
            this.location_type = location_type;
        }

        public String getLocation_action() {
            return location_action;
        }

        public void setLocation_action(String location_action) {
            this.location_action = location_action;
        }

        public String getIs_active() {
            return is_active;
        }

        public void setIs_active(String is_active) {
            this.is_active = is_active;
        }
    }
}
