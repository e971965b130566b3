/*
 * Serializable bean holding one ability log entry: an id string, a description, an icon string, a
 * numeric time and a separate date string. Each field has a plain getter and setter and no checks.
 */
package com.dratavia.wd.pt_companion.ability.model.bean;

import java.io.Serializable;

public class AbilityLog implements Serializable {
    private String ability_log_num;
    private String log_des;
    private String log_icon;
    /**
     * A long time and a string date are stored side by side. Nothing here keeps the two
     * consistent; each setter stores the value as given.
     */
    private long log_time;
    private String log_date;

    public String getAbility_log_num() {
        return ability_log_num;
    }

    public void setAbility_log_num(String ability_log_num) {
        this.ability_log_num = ability_log_num;
    }

    public String getLog_des() {
        return log_des;
    }

    public void setLog_des(String log_des) {
        this.log_des = log_des;
    }

    public String getLog_icon() {
        return log_icon;
    }

    public void setLog_icon(String log_icon) {
        this.log_icon = log_icon;
    }

    public long getLog_time() {
        return log_time;
    }

    public void setLog_time(long log_time) {
        this.log_time = log_time;
    }

    public String getLog_date() {
        return log_date;
    }

    public void setLog_date(String log_date) {
        this.log_date = log_date;
    }
}
