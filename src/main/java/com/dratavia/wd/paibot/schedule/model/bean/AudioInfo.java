/*
 * An audio item in a reply: its address and name as text, added to the fields RetrofitAwfulBean
 * holds.
 */
package com.dratavia.wd.paibot.schedule.model.bean;

import com.dratavia.wd.retrofit.RetrofitAwfulBean;

public class AudioInfo extends RetrofitAwfulBean {

    private String url;
    private String name;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
