/*
 * A product shown on the discovery page: its id, name, picture and info page address, a list of
 * tag texts, one VideoResource and a list of OthersTalk remarks. It is Serializable, and so are
 * both nested model types, so the whole object can be written by Java serialization as one value.
 */
package com.dratavia.wd.model;

import java.io.Serializable;
import java.util.List;

public class DiscoveryProduct implements Serializable {

    private String product_id;
    private String product_name;
    private String image;
    private String info_url;
    /**
     * Declared as List, so Java serialization works only if the list object actually stored is
     * itself serializable, as ArrayList is.
     */
    private List<String> tag;
    private VideoResource video;
    private List<OthersTalk> others_talk;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getInfo_url() {
        return info_url;
    }

    public void setInfo_url(String info_url) {
        this.info_url = info_url;
    }

    public List<String> getTag() {
        return tag;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }

    public VideoResource getVideo() {
        return video;
    }

    public void setVideo(VideoResource video) {
        this.video = video;
    }

    public List<OthersTalk> getOthers_talk() {
        return others_talk;
    }

    public void setOthers_talk(List<OthersTalk> others_talk) {
        this.others_talk = others_talk;
    }
}
