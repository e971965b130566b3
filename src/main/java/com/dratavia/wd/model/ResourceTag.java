/*
 * One tag of a ResourceBannerAndTag reply: its id, shown name and display_type, all as text.
 */
package com.dratavia.wd.model;

import java.io.Serializable;

public class ResourceTag implements Serializable {

    private String id;
    private String tag_name;
    /**
     * A String, so any display choice made from it is a text comparison, not a numeric one.
     */
    private String display_type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public String getDisplay_type() {
        return display_type;
    }

    public void setDisplay_type(String display_type) {
        this.display_type = display_type;
    }
}
