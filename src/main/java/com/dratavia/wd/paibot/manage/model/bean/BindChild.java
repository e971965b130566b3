/*
 * A child entry in a bind list: its id, nickname, bind flag and a nested profile. The nested
 * ChildInfo is a different class from com.dratavia.wd.model.ChildInfo: it has username instead of
 * child_user_name and no cid. Code using both classes must qualify one of the names.
 */
package com.dratavia.wd.paibot.manage.model.bean;

import java.io.Serializable;

/**
 * A child in a bind list; bind "1" marks the parent as its manager.
 */
public class BindChild implements Serializable {

    private String childid;
    private String nick_name;
    /**
     * Held as a String, so the "1" check is a text match, not a numeric one; "01" is not "1".
     */
    private String bind;
    private ChildInfo child_info;

    public String getChildid() {
        return childid;
    }

    public void setChildid(String childid) {
        this.childid = childid;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getBind() {
        return bind;
    }

    public void setBind(String bind) {
        this.bind = bind;
    }

    public ChildInfo getChild_info() {
        return child_info;
    }

    public void setChild_info(ChildInfo child_info) {
        this.child_info = child_info;
    }

    /**
     * Serializable, so Java serialization can write a BindChild that has child_info set. birthday
     * here is plain text, and this class sets no format for it.
     */
    public static class ChildInfo implements Serializable {

        private String avatar;
        private String username;
        private String gender;
        private String birthday;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }
    }
}
