package com.dratavia.wd.pt_discovery.model.bean;

/**
 * action "music" or "short_text"; value is the JSON text of that result.
 */
public class ShakeResult {

    private String action;
    private String value;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
