/*
 * One banner of a ResourceBannerAndTag reply: an id, two picture addresses (icon and banner), a
 * caption, and two possible tap targets with the type that chooses between them.
 */
package com.dratavia.wd.model;

import java.io.Serializable;

/**
 * location_type "1" opens link_url, any other type opens location.
 */
public class ResourceBanner implements Serializable {

    private String id;
    private String icon;
    private String banner;
    private String banner_title;
    /**
     * Kept as a String, so the check is a text match: "1" picks link_url, while a location_type of
     * "01" or " 1" is not "1" and falls to location.
     */
    private String location_type;
    private String link_url;
    private String location;
    /**
     * Text like id; nothing in this class links the two.
     */
    private String sid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getBanner_title() {
        return banner_title;
    }

    public void setBanner_title(String banner_title) {
        this.banner_title = banner_title;
    }

    public String getLocation_type() {
        return location_type;
    }

    public void setLocation_type(String location_type) {
        this.location_type = location_type;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
