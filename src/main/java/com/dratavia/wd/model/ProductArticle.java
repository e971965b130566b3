/*
 * An article entry with id, icon, title, link address and sid, all as text. FindResource extends
 * it with list-page flags; neither class is Serializable, so neither can travel as a Serializable
 * extra.
 */
package com.dratavia.wd.model;

public class ProductArticle {

    private String id;
    private String icon;
    private String title;
    private String link_url;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
