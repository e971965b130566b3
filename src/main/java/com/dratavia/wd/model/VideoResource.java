/*
 * The video attached to a DiscoveryProduct: a cover picture, title and subtitle, the video address
 * and a to_buy value. Every field is a String, so to_buy holds whatever text the reply sends. The
 * class is Serializable, so it is written along with its DiscoveryProduct.
 */
package com.dratavia.wd.model;

import java.io.Serializable;

public class VideoResource implements Serializable {

    private String video_img;
    private String title;
    private String sub_title;
    private String video_url;
    private String to_buy;

    public String getVideo_img() {
        return video_img;
    }

    public void setVideo_img(String video_img) {
        this.video_img = video_img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getTo_buy() {
        return to_buy;
    }

    public void setTo_buy(String to_buy) {
        this.to_buy = to_buy;
    }
}
