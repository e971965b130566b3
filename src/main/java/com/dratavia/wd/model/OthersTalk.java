/*
 * One remark shown under a DiscoveryProduct: a picture, the saying text and a link. All three are
 * plain text, and none is checked for being empty.
 */
package com.dratavia.wd.model;

import java.io.Serializable;

public class OthersTalk implements Serializable {

    private String image;
    private String saying;
    private String link_url;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getSaying() {
        return saying;
    }

    public void setSaying(String saying) {
        this.saying = saying;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }
}
