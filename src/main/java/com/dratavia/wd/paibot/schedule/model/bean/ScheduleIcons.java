/*
 * Serializable bean pairing a category string with its list of ScheduleIcon entries. Getters and
 * setters expose both fields without checks, and icons stays null until setIcons is called.
 */
package com.dratavia.wd.paibot.schedule.model.bean;

import java.io.Serializable;
import java.util.List;

public class ScheduleIcons implements Serializable {
    private String category;
    private List<ScheduleIcon> icons;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public List<ScheduleIcon> getIcons() {
        return icons;
    }

    public void setIcons(List<ScheduleIcon> icons) {
        this.icons = icons;
    }
}
