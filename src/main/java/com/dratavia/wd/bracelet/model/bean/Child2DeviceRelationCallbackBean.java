/*
 * Wraps one String field, bind, in SubClass, the type argument given to
 * RetrofitToyCenterBasicBean.
 */
package com.dratavia.wd.bracelet.model.bean;

import com.dratavia.wd.retrofit.RetrofitToyCenterBasicBean;

public class Child2DeviceRelationCallbackBean extends RetrofitToyCenterBasicBean<Child2DeviceRelationCallbackBean.SubClass> {

    public static class SubClass {

        /**
         * A String here, unlike the int bind in ChildVarifyBean and DeviceVerifyBean.
         */
        private String bind;

        public String getBind() {
            return bind;
        }

        public void setBind(String bind) {
            this.bind = bind;
        }
    }
}
