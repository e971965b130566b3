package com.dratavia.wd.model;

import java.io.Serializable;
import java.util.List;

/**
 * The pictures a web page asks to show (viewPics: {"pics": [addresses], "index": the one tapped});
 * handed to the picture browser.
 */
public class PicClickResult implements Serializable {
    private List<String> pics;
    private int index;

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
