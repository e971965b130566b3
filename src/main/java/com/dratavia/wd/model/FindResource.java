package com.dratavia.wd.model;

/**
 * One discovery article. The list page sets all three is_* flags on the top article.
 */
public class FindResource {

    private String id;
    private String icon;
    private String title;
    private String link_url;
    private String sid;
    private boolean is_recommend;
    private boolean is_top;
    private boolean is_show_view;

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

    public boolean isIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(boolean is_recommend) {
        this.is_recommend = is_recommend;
    }

    public boolean isIs_top() {
        return is_top;
    }

    public void setIs_top(boolean is_top) {
        this.is_top = is_top;
    }

    public boolean isIs_show_view() {
        return is_show_view;
    }

    public void setIs_show_view(boolean is_show_view) {
        this.is_show_view = is_show_view;
    }
}
