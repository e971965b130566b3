/*
 * A reply whose payload is a list of sleep windows, each one a start and end pair.
 */
package com.dratavia.wd.bracelet.model.bean;

import com.dratavia.wd.retrofit.RetrofitToyCenterBasicBean;

import java.util.List;

public class SleepTraceTimeCallbackBean extends RetrofitToyCenterBasicBean<List<SleepTraceTimeCallbackBean.SubClass>> {

    /**
     * A sleep window; start and end are epoch seconds.
     */
    public static class SubClass {

        /**
         * A long rather than an int, so epoch seconds past 2^31, reached in 2038, still fit.
         */
        private long start;
        private long end;

        public long getStart() {
            return start;
        }

        public void setStart(long start) {
            this.start = start;
        }

        public long getEnd() {
            return end;
        }

        public void setEnd(long end) {
            this.end = end;
        }
    }
}
