/*
 * A child's height and weight as text, matching the string height and weight arguments of
 * createAndBind and updateChildInfo; no unit is set here.
 */
package com.dratavia.wd.paibot.manage.model.bean;

import com.dratavia.wd.retrofit.RetrofitAwfulBean;

public class GetChildInfo extends RetrofitAwfulBean {

    private String height;
    private String weight;

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
