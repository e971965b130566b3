/*
 * Holds the child_device_id string that GPushMessageTemplate carries in custom_params.
 */
package com.dratavia.wd.model;

public class GpushMessageCustomParams {

    private String child_device_id;

    public String getChild_device_id() {
        return child_device_id;
    }

    public void setChild_device_id(String child_device_id) {
        this.child_device_id = child_device_id;
    }
}
