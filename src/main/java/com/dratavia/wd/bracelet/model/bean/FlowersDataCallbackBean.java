/*
 * Groups five int counters, one current number plus reward and exchange numbers and times, in
 * SubClass, the type argument given to RetrofitToyCenterBasicBean. The class only stores and
 * returns them, and no code here keeps any relation between the counters.
 */
package com.dratavia.wd.bracelet.model.bean;

import com.dratavia.wd.retrofit.RetrofitToyCenterBasicBean;

public class FlowersDataCallbackBean extends RetrofitToyCenterBasicBean<FlowersDataCallbackBean.SubClass> {

    public static class SubClass {

        /**
         * Plain int with no range check, so negative values are stored unchanged.
         */
        private int current_num;
        /**
         * Each counter defaults to 0 when never set, so an unset counter cannot be told apart from
         * a real zero.
         */
        private int reward_num;
        private int reward_times;
        private int exchange_num;
        private int exchange_times;

        public int getCurrent_num() {
            return current_num;
        }

        public void setCurrent_num(int current_num) {
            this.current_num = current_num;
        }

        public int getReward_num() {
            return reward_num;
        }

        public void setReward_num(int reward_num) {
            this.reward_num = reward_num;
        }

        public int getReward_times() {
            return reward_times;
        }

        public void setReward_times(int reward_times) {
            this.reward_times = reward_times;
        }

        public int getExchange_num() {
            return exchange_num;
        }

        public void setExchange_num(int exchange_num) {
            this.exchange_num = exchange_num;
        }

        public int getExchange_times() {
            return exchange_times;
        }

        public void setExchange_times(int exchange_times) {
            this.exchange_times = exchange_times;
        }
    }
}
