/*
 * A parent entry in a child's bind list: parent id, the bind and authorize flags, the relationship
 * text, and a nested ParentInfo with avatar, nickname and phone number. Neither class is
 * Serializable, so a BindParent cannot travel as a Serializable extra.
 */
package com.dratavia.wd.paibot.manage.model.bean;

/**
 * A parent bound to a child: bind "1" is the main manager, authorize "1" an authorized one.
 */
public class BindParent {

    private String parentid;
    /**
     * bind and authorize are separate strings, so one entry can carry "1" in both; this class does
     * not make them exclusive.
     */
    private String bind;
    private String authorize;
    private String relationship;
    private ParentInfo parent_info;

    public String getParentid() {
        return parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public String getBind() {
        return bind;
    }

    public void setBind(String bind) {
        this.bind = bind;
    }

    public String getAuthorize() {
        return authorize;
    }

    public void setAuthorize(String authorize) {
        this.authorize = authorize;
    }

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public ParentInfo getParent_info() {
        return parent_info;
    }

    public void setParent_info(ParentInfo parent_info) {
        this.parent_info = parent_info;
    }

    public static class ParentInfo {

        private String avatar;
        private String nickname;
        /**
         * Text, so leading zeros and a plus sign are kept.
         */
        private String phone_num;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPhone_num() {
            return phone_num;
        }

        public void setPhone_num(String phone_num) {
            this.phone_num = phone_num;
        }
    }
}
