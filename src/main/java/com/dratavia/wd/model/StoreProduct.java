/*
 * A store product reduced to its id and the address of its info page, both as text.
 */
package com.dratavia.wd.model;

import java.io.Serializable;

public class StoreProduct implements Serializable {

    private String id;
    private String info_url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInfo_url() {
        return info_url;
    }

    public void setInfo_url(String info_url) {
        this.info_url = info_url;
    }
}
