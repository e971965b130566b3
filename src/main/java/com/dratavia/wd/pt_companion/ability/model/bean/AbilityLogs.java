/*
 * Serializable page of ability log results: an int total and a list of AbilityLog entries. The
 * list is returned and replaced by reference without a copy, and stays null until it is set, which
 * the paging code checks for.
 */
package com.dratavia.wd.pt_companion.ability.model.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class AbilityLogs implements Serializable {

    private int ability_sum;

    private ArrayList<AbilityLog> log_list;

    public int getAbility_sum() {
        return ability_sum;
    }

    public void setAbility_sum(int ability_sum) {
        this.ability_sum = ability_sum;
    }

    public ArrayList<AbilityLog> getLog_list() {
        return log_list;
    }

    public void setLog_list(ArrayList<AbilityLog> log_list) {
        this.log_list = log_list;
    }
}
