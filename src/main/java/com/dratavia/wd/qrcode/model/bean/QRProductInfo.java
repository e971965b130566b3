/*
 * A reply in the older error_code/msg form. Its own seven fields sit at the top level beside those
 * two, so HttpHelper.newCallForAwfulBean can take it and hand the whole object to onSuccess once
 * error_code equals HttpCode.HTTP_NO_ERROR_CODE. It has only getters and setters and no logic.
 */
package com.dratavia.wd.qrcode.model.bean;

import com.dratavia.wd.retrofit.RetrofitAwfulBean;

public class QRProductInfo extends RetrofitAwfulBean {

    /**
     * Each field name is the reply's JSON key as sent, snake_case included. A field the reply
     * lacks stays null.
     */
    private String account_name;
    private String avatar;
    private String appid;
    private String device_id;
    private String uid;
    private String service_url;
    private String service_id;

    public String getAccount_name() {
        return account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getService_url() {
        return service_url;
    }

    public void setService_url(String service_url) {
        this.service_url = service_url;
    }

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }
}
