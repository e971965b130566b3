/*
 * Has the same shape as AlarmSettingsCallbackBean: SubClass holds a max_clock_count and a list of
 * entries, each HeartData carrying only a clock_id and a time string. SubClass is the type
 * argument given to RetrofitToyCenterBasicBean.
 */
package com.dratavia.wd.bracelet.model.bean;

import com.dratavia.wd.retrofit.RetrofitToyCenterBasicBean;

import java.util.List;

public class HeartMeasureSettingsCallbackBean extends RetrofitToyCenterBasicBean<HeartMeasureSettingsCallbackBean.SubClass> {

    public static class SubClass {

        private int max_clock_count;
        /**
         * Null until set; the getter hands out the held list itself rather than a copy.
         */
        private List<HeartData> list;

        public int getMax_clock_count() {
            return max_clock_count;
        }

        public void setMax_clock_count(int max_clock_count) {
            this.max_clock_count = max_clock_count;
        }

        public List<HeartData> getList() {
            return list;
        }

        public void setList(List<HeartData> list) {
            this.list = list;
        }

        public static class HeartData {

            private int clock_id;
            /**
             * Kept as text with no format check, so parsing is left to the caller.
             */
            private String time;

            public int getClock_id() {
                return clock_id;
            }

            public void setClock_id(int clock_id) {
                this.clock_id = clock_id;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
