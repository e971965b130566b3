/*
 * Plain data holder: private fields named after the server's JSON keys, each with a getter and
 * setter, and nothing computed here.
 */
package com.dratavia.wd.pt_companion.energy.model.bean;

/**
 * One energy log entry; log_time in milliseconds. headerId groups the list by month and is not a
 * server field.
 */
public class Energy {

    private long log_time;
    /**
     * Stays 0 until the list code assigns it. Every row with the same value falls under one
     * header.
     */
    private int headerId;
    private String icon_url;
    private String description;
    /**
     * Kept as text, so callers must parse it before doing any arithmetic.
     */
    private String point;

    public long getLog_time() {
        return log_time;
    }

    public void setLog_time(long log_time) {
        this.log_time = log_time;
    }

    public int getHeaderId() {
        return headerId;
    }

    public void setHeaderId(int headerId) {
        this.headerId = headerId;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }
}
