package com.dratavia.wd.paibot.schedule.model.bean;

/**
 * Repeat rules of a schedule, in the order of the picker. freq is the rule's FREQ value;
 * CUSTOM repeats every interval days, up to endTime ("yyyy-MM-dd") when one is set.
 */
public enum RepeatType {
    NO(null, "不重复"),
    DAILY("DAILY", "每天"),
    WEEKLY("WEEKLY", "每周"),
    MONTHLY("MONTHLY", "每月"),
    YEARLY("YEARLY", "每年"),
    CUSTOM("DAILY", "自定义");

    private final String freq;
    private String text;
    private String interval;
    private String endTime;

    RepeatType(String freq, String text) {
        this.freq = freq;
        this.text = text;
    }

    public String getFreq() {
        return freq;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getInterval() {
        return interval;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
