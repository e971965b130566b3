/*
 * Goods named in a push message: an app id, a goods id and a display name.
 */
package com.dratavia.wd.model;

public class GPushMessageGoodsInfo {

    /**
     * Both ids are int, so a key missing from the message leaves 0, not null.
     */
    private int goods_appid;
    private int goods_id;
    private String goods_name;

    public int getGoods_appid() {
        return goods_appid;
    }

    public void setGoods_appid(int goods_appid) {
        this.goods_appid = goods_appid;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }
}
