/*
 * Holds one category of products as parsed from JSON: a display name, a type code and the goods in
 * it. Only the nested GoodsInfoBean implements Serializable. The outer class does not, so single
 * items can be passed in a Bundle as Serializable but a whole category cannot.
 */
package com.dratavia.wd.pt_companion.goodsmanagement.model.bean;

import java.io.Serializable;
import java.util.List;

public class GoodsListBean {

    private String type_name;
    private List<GoodsInfoBean> goods_list;
    private String type;

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public List<GoodsInfoBean> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<GoodsInfoBean> goods_list) {
        this.goods_list = goods_list;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * One product tile. Like GoodsFuncInfoBean, it keeps appid beside goods_id, so either can key
     * a follow-up request for the product page.
     */
    public static class GoodsInfoBean implements Serializable {

        private String goods_id;
        private String appid;
        private String goods_name;
        private String goods_cover;
        private String goods_icon;
        /**
         * Text, not a boolean: compare it as a string, and treat null as a missing key.
         */
        private String is_active;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_cover() {
            return goods_cover;
        }

        public void setGoods_cover(String goods_cover) {
            this.goods_cover = goods_cover;
        }

        public String getGoods_icon() {
            return goods_icon;
        }

        public void setGoods_icon(String goods_icon) {
            this.goods_icon = goods_icon;
        }

        public String getIs_active() {
            return is_active;
        }

        public void setIs_active(String is_active) {
            this.is_active = is_active;
        }
    }
}
