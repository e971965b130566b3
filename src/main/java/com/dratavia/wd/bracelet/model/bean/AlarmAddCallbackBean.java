/*
 * Holds a single int clock_id in SubClass, the type argument given to RetrofitToyCenterBasicBean;
 * if it is never set, it reads as 0.
 */
package com.dratavia.wd.bracelet.model.bean;

import com.dratavia.wd.retrofit.RetrofitToyCenterBasicBean;

public class AlarmAddCallbackBean extends RetrofitToyCenterBasicBean<AlarmAddCallbackBean.SubClass> {

    public static class SubClass {

        private int clock_id;

        public int getClock_id() {
            return clock_id;
        }

        public void setClock_id(int clock_id) {
            this.clock_id = clock_id;
        }
    }
}
