/*
 * Wraps a single int bind in SubClass, the type argument given to RetrofitToyCenterBasicBean; if
 * it is never set, it reads 0.
 */
package com.dratavia.wd.bracelet.model.bean;

import com.dratavia.wd.retrofit.RetrofitToyCenterBasicBean;

public class ChildVarifyBean extends RetrofitToyCenterBasicBean<ChildVarifyBean.SubClass>{

    public static class SubClass {

        private int bind;

        public int getBind() {
            return bind;
        }

        public void setBind(int bind) {
            this.bind = bind;
        }
    }
}
