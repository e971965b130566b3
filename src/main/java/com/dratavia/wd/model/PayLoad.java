package com.dratavia.wd.model;

/**
 * The notification part of a push: its texts and where a tap leads.
 */
public class PayLoad {

    private String title;
    private String subtitle;
    private GPushMessageLocation extras;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public GPushMessageLocation getExtras() {
        return extras;
    }

    public void setExtras(GPushMessageLocation extras) {
        this.extras = extras;
    }
}
