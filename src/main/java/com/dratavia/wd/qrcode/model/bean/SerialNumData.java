/*
 * A plain holder for those values as strings, with no parsing or checks of its own. Because it
 * implements Serializable, a whole instance can go into a Bundle or Intent as one extra. Unlike
 * the reply beans, it has no error_code or msg.
 */
package com.dratavia.wd.qrcode.model.bean;

import java.io.Serializable;

/**
 * What a scanned device code says: the child account (uid, name, avatar), the device and the
 * services to call back.
 */
public class SerialNumData implements Serializable {

    /**
     * Every field stays null until its setter runs, and nothing here fills in defaults, so readers
     * must handle a code that lacked a key.
     */
    private String account_name;
    private String avatar;
    private String login_appid;
    private String device_id;
    private String uid;
    /**
     * Callback and service id come in two separate pairs, weidu_callback with weidu_service_id and
     * login_callback with login_server_id, and each value is set on its own.
     */
    private String weidu_callback;
    private String weidu_service_id;
    private String chat_id;
    private String login_callback;
    /**
     * No serialVersionUID is declared, so Java derives one from the class's members; adding,
     * removing or retyping a field makes copies serialized before the change unreadable.
     */
    private String login_server_id;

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

    public String getLogin_appid() {
        return login_appid;
    }

    public void setLogin_appid(String login_appid) {
        this.login_appid = login_appid;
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

    public String getWeidu_callback() {
        return weidu_callback;
    }

    public void setWeidu_callback(String weidu_callback) {
        this.weidu_callback = weidu_callback;
    }

    public String getWeidu_service_id() {
        return weidu_service_id;
    }

    public void setWeidu_service_id(String weidu_service_id) {
        this.weidu_service_id = weidu_service_id;
    }

    public String getChat_id() {
        return chat_id;
    }

    public void setChat_id(String chat_id) {
        this.chat_id = chat_id;
    }

    public String getLogin_callback() {
        return login_callback;
    }

    public void setLogin_callback(String login_callback) {
        this.login_callback = login_callback;
    }

    public String getLogin_server_id() {
        return login_server_id;
    }

    public void setLogin_server_id(String login_server_id) {
        this.login_server_id = login_server_id;
    }
}
