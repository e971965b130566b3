/*
 * Carries a list of ClockInfo entries and an int max_clock_count in SubClass, the type argument
 * given to RetrofitToyCenterBasicBean. Each ClockInfo keeps a category, a time string, a repeat
 * string, an int sync flag and a clock_id as plain fields with matching accessors. No validation
 * or conversion happens anywhere in these classes.
 */
package com.dratavia.wd.bracelet.model.bean;

import com.dratavia.wd.retrofit.RetrofitToyCenterBasicBean;

import java.util.List;

public class AlarmSettingsCallbackBean extends RetrofitToyCenterBasicBean<AlarmSettingsCallbackBean.SubClass> {

    public static class SubClass {

        /**
         * Kept separately from list; nothing here ties the list's size to this number.
         */
        private int max_clock_count;
        /**
         * Null until set; getList returns the held instance itself, so changes a caller makes to
         * it show up here.
         */
        private List<ClockInfo> list;

        public List<ClockInfo> getList() {
            return list;
        }

        public void setList(List<ClockInfo> list) {
            this.list = list;
        }

        public int getMax_clock_count() {
            return max_clock_count;
        }

        public void setMax_clock_count(int max_clock_count) {
            this.max_clock_count = max_clock_count;
        }

        public static class ClockInfo {

            private int category;
            /**
             * Stored as raw text; no format is parsed or enforced here.
             */
            private String time;
            /**
             * Also raw text; any meaning of the repeat pattern is left to whoever reads it.
             */
            private String repeat;
            /**
             * Held as an int rather than a boolean, so any integer can be stored and read back.
             */
            private int is_sync;
            private int clock_id;

            public int getCategory() {
                return category;
            }

            public void setCategory(int category) {
                this.category = category;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getRepeat() {
                return repeat;
            }

            public void setRepeat(String repeat) {
                this.repeat = repeat;
            }

            public int getIs_sync() {
                return is_sync;
            }

            public void setIs_sync(int is_sync) {
                this.is_sync = is_sync;
            }

            public int getClock_id() {
                return clock_id;
            }

            public void setClock_id(int clock_id) {
                this.clock_id = clock_id;
            }
        }
    }
}
