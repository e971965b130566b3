/*
 * Carries a bind flag together with a code, a parent user id and the child's name and avatar in
 * SubClass, the type argument given to RetrofitToyCenterBasicBean. All values are stored and
 * returned as given, with no checks.
 */
package com.dratavia.wd.bracelet.model.bean;

import com.dratavia.wd.retrofit.RetrofitToyCenterBasicBean;

public class DeviceVerifyBean extends RetrofitToyCenterBasicBean<DeviceVerifyBean.SubClass> {

    public static class SubClass {

        private int bind;
        private String code;
        /**
         * An int, so ids above Integer.MAX_VALUE (2147483647) cannot be held.
         */
        private int parent_uid;
        /**
         * Stored only as a string; this bean builds no URI from it.
         */
        private String child_avatar;
        private String child_name;

        public int getBind() {
            return bind;
        }

        public void setBind(int bind) {
            this.bind = bind;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getParent_uid() {
            return parent_uid;
        }

        public void setParent_uid(int parent_uid) {
            this.parent_uid = parent_uid;
        }

        public String getChild_avatar() {
            return child_avatar;
        }

        public void setChild_avatar(String child_avatar) {
            this.child_avatar = child_avatar;
        }

        public String getChild_name() {
            return child_name;
        }

        public void setChild_name(String child_name) {
            this.child_name = child_name;
        }
    }
}
