/*
 * A bound child as the server sends it, plus three flags the list screens set on it. The nested
 * AdminInfo names the child's admin by uid and relationship id. No field is checked, and compareTo
 * orders children by cid alone. Accessor names keep the underscores of their fields, so bean
 * properties read from these accessors keep the underscores too.
 */
package com.dratavia.wd.model;

import java.io.Serializable;

/**
 * A child bound to the parent. is_applying: 0 bound, 1 waiting for approval; birthday is epoch
 * seconds as text. selected, add and edit are list states of the screens, not server fields.
 */
public class ChildInfo implements Serializable, Comparable<ChildInfo> {

    private String cid;
    private String nick_name;
    private String avatar;
    private String child_user_name;
    private String birthday;
    private String gender;
    private String relationship_id;
    private int is_applying;
    /**
     * Null when the reply has no admin_info. AdminInfo is Serializable, which Java serialization
     * needs whenever it writes a ChildInfo that holds one.
     */
    private AdminInfo admin_info;
    private boolean selected;
    private boolean add;
    private boolean edit;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getChild_user_name() {
        return child_user_name;
    }

    public void setChild_user_name(String child_user_name) {
        this.child_user_name = child_user_name;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getRelationship_id() {
        return relationship_id;
    }

    public void setRelationship_id(String relationship_id) {
        this.relationship_id = relationship_id;
    }

    public int getIs_applying() {
        return is_applying;
    }

    public void setIs_applying(int is_applying) {
        this.is_applying = is_applying;
    }

    public AdminInfo getAdmin_info() {
        return admin_info;
    }

    public void setAdmin_info(AdminInfo admin_info) {
        this.admin_info = admin_info;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    /**
     * Identifies the child's admin by admin_uid and admin_relationship_id, both held as text.
     */
    public static class AdminInfo implements Serializable {

        private String admin_uid;
        private String admin_relationship_id;

        public String getAdmin_uid() {
            return admin_uid;
        }

        public void setAdmin_uid(String admin_uid) {
            this.admin_uid = admin_uid;
        }

        public String getAdmin_relationship_id() {
            return admin_relationship_id;
        }

        public void setAdmin_relationship_id(String admin_relationship_id) {
            this.admin_relationship_id = admin_relationship_id;
        }
    }

    /**
     * Sorts by cid as text, character by character, not as a number: cid "10" sorts before "9"
     * because '1' is lower than '9'. Both cids must be non-null, because String.compareTo throws
     * NullPointerException on a null argument and a null cid here fails on the call itself. Two
     * children with the same cid compare as 0.
     */
    @Override
    public int compareTo(ChildInfo another) {
        return cid.compareTo(another.cid);
    }
}
