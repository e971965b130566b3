/*
 * Pairs the string ability_pic with a list of ChildAbility entries. The list is null until set, so
 * a reader must allow for it being missing.
 */
package com.dratavia.wd.model;

import java.util.List;

public class ChildAbilities {

    private String ability_pic;
    private List<ChildAbility> ability_list;

    public String getAbility_pic() {
        return ability_pic;
    }

    public void setAbility_pic(String ability_pic) {
        this.ability_pic = ability_pic;
    }

    public List<ChildAbility> getAbility_list() {
        return ability_list;
    }

    public void setAbility_list(List<ChildAbility> ability_list) {
        this.ability_list = ability_list;
    }
}
