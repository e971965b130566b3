/*
 * Bundles four lists of entries, for friend, motion, sleeping and heart-rate data, each built from
 * a small nested bean. The no-argument constructor leaves every list null. The boolean constructor
 * fills the motion, sleeping and heart-rate lists with one fixed-value entry each and leaves
 * friend_data null. Each nested reading bean follows the same pattern: its no-argument constructor
 * leaves the fields at zero and its boolean constructor writes constants. Getters return the held
 * lists themselves, so adding to a returned list changes this bean.
 */
package com.dratavia.wd.bracelet.model.bean;

import java.util.ArrayList;
import java.util.List;

public class UploadDataBean {

    private List<FriendDataBean> friend_data;
    private List<MotionDataBean> motion_data;
    private List<SleepingDataBean> sleeping_data;
    private List<HeartRateDataBean> heart_rate_data;

    /**
     * Either argument value builds the same result; for example, new UploadDataBean(false) still
     * yields a motion list with one MotionDataBean whose steps is 123, motion_time 1233333 and
     * status 1.
     */
    public UploadDataBean(boolean auto) {
        motion_data = new ArrayList<>();
        sleeping_data = new ArrayList<>();
        heart_rate_data = new ArrayList<>();
        // Each entry comes from its bean's boolean constructor, so the list contents are exactly
        // the constants written there.
        MotionDataBean motionDataBean = new MotionDataBean(true);
        motion_data.add(motionDataBean);
        SleepingDataBean sleepingDataBean = new SleepingDataBean(true);
        sleeping_data.add(sleepingDataBean);
        HeartRateDataBean heartRateDataBean = new HeartRateDataBean(true);
        heart_rate_data.add(heartRateDataBean);
    }

    /**
     * Leaves all four lists null, so callers must set them before calling size or add on a
     * getter's result.
     */
    public UploadDataBean() {
    }

    public List<FriendDataBean> getFriend_data() {
        return friend_data;
    }

    public void setFriend_data(List<FriendDataBean> friend_data) {
        this.friend_data = friend_data;
    }

    public List<MotionDataBean> getMotion_data() {
        return motion_data;
    }

    public void setMotion_data(List<MotionDataBean> motion_data) {
        this.motion_data = motion_data;
    }

    public List<SleepingDataBean> getSleeping_data() {
        return sleeping_data;
    }

    public void setSleeping_data(List<SleepingDataBean> sleeping_data) {
        this.sleeping_data = sleeping_data;
    }

    public List<HeartRateDataBean> getHeart_rate_data() {
        return heart_rate_data;
    }

    public void setHeart_rate_data(List<HeartRateDataBean> heart_rate_data) {
        this.heart_rate_data = heart_rate_data;
    }

    /**
     * A friend entry holds a long time and a device id string, and it has only the implicit
     * no-argument constructor, so both start at 0 and null.
     */
    public static class FriendDataBean {

        private long time;
        private String device_id;

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }
    }

    /**
     * A heart-rate reading holds a long collect time plus an int rate and an int status.
     */
    public static class HeartRateDataBean {

        private long collect_time;
        private int heart_rate;
        private int status;

        /**
         * Writes the same constants whatever auto is: collect_time 12345677, heart_rate 80 and
         * status 1.
         */
        public HeartRateDataBean(boolean auto) {
            this.collect_time = 12345677;
            this.heart_rate = 80;
            this.status = 1;
        }

        /**
         * Declared explicitly because Java drops the implicit no-argument constructor once another
         * constructor exists; here the fields stay 0.
         */
        public HeartRateDataBean() {
        }

        public long getCollect_time() {
            return collect_time;
        }

        public void setCollect_time(long collect_time) {
            this.collect_time = collect_time;
        }

        public int getHeart_rate() {
            return heart_rate;
        }

        public void setHeart_rate(int heart_rate) {
            this.heart_rate = heart_rate;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * A sleep entry pairs a long time with an int status.
     */
    public static class SleepingDataBean {

        private long time;
        private int status;

        /**
         * Sets time to 12312345 and status to 1, whatever auto is.
         */
        public SleepingDataBean(boolean auto) {
            this.time = 12312345;
            this.status = 1;
        }

        /**
         * Explicit no-argument form; time and status stay 0.
         */
        public SleepingDataBean() {
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * A motion entry holds an int step count, a long motion time and an int status.
     */
    public static class MotionDataBean {

        private int steps;
        private long motion_time;
        private int status;

        /**
         * Sets steps to 123, motion_time to 1233333 and status to 1, regardless of auto.
         */
        public MotionDataBean(boolean auto) {
            this.steps = 123;
            this.motion_time = 1233333;
            this.status = 1;
        }

        /**
         * Explicit no-argument form, so the bean can still be built empty; all three fields then
         * read 0.
         */
        public MotionDataBean() {
        }

        public int getSteps() {
            return steps;
        }

        public void setSteps(int steps) {
            this.steps = steps;
        }

        public long getMotion_time() {
            return motion_time;
        }

        public void setMotion_time(long motion_time) {
            this.motion_time = motion_time;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
