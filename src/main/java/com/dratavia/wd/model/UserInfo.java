/*
 * A user's public profile: nickname, head picture address and profile text. It is not
 * Serializable, so it cannot be passed as a Serializable extra.
 */
package com.dratavia.wd.model;

public class UserInfo {

    private String nick_name;
    private String head_img;
    private String profile;

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }
}
