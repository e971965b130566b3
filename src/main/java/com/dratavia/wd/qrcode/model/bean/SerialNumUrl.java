/*
 * Holds a single url string with a getter and setter, and no error fields.
 */
package com.dratavia.wd.qrcode.model.bean;

public class SerialNumUrl {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
