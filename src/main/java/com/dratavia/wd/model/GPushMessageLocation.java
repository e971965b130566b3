/*
 * Serializable pair of strings, location_type and location_action, held in GPushMessageTemplate's
 * location field; MessageDetail keeps fields with the same two names as flat strings.
 */
package com.dratavia.wd.model;

import java.io.Serializable;

/**
 * Gpush消息内容location
 *
 * @see GPushMessageTemplate
 */
public class GPushMessageLocation implements Serializable {

    private String location_type;
    private String location_action;

    public void setLocation_type(String location_type) {
        this.location_type = location_type;
    }

    public String getLocation_type() {
        return this.location_type;
    }

    public void setLocation_action(String location_action) {
        this.location_action = location_action;
    }

    public String getLocation_action() {
        return this.location_action;
    }

}
