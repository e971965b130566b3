/*
 * Serializable bag of seven optional strings grouped as three top slots, three content slots and
 * one footer slot, each with a getter and setter and no checks or defaults.
 */
package com.dratavia.wd.model;

import java.io.Serializable;

public class NoticeData implements Serializable {
    /**
     * Each field starts null and stays null until its setter runs; getters return it unchanged, so
     * callers must handle missing slots.
     */
    private String top_DATA1;

    private String top_DATA2;

    private String top_DATA3;

    private String content_DATA1;

    private String content_DATA2;

    private String content_DATA3;

    /**
     * Only one footer slot exists, unlike the three top and three content slots.
     */
    private String footer_DATA1;

    public String getTop_DATA1() {
        return top_DATA1;
    }

    public void setTop_DATA1(String top_DATA1) {
        this.top_DATA1 = top_DATA1;
    }

    public String getTop_DATA2() {
        return top_DATA2;
    }

    public void setTop_DATA2(String top_DATA2) {
        this.top_DATA2 = top_DATA2;
    }

    public String getTop_DATA3() {
        return top_DATA3;
    }

    public void setTop_DATA3(String top_DATA3) {
        this.top_DATA3 = top_DATA3;
    }

    public String getContent_DATA1() {
        return content_DATA1;
    }

    public void setContent_DATA1(String content_DATA1) {
        this.content_DATA1 = content_DATA1;
    }

    public String getContent_DATA2() {
        return content_DATA2;
    }

    public void setContent_DATA2(String content_DATA2) {
        this.content_DATA2 = content_DATA2;
    }

    public String getContent_DATA3() {
        return content_DATA3;
    }

    public void setContent_DATA3(String content_DATA3) {
        this.content_DATA3 = content_DATA3;
    }

    public String getFooter_DATA1() {
        return footer_DATA1;
    }

    public void setFooter_DATA1(String footer_DATA1) {
        this.footer_DATA1 = footer_DATA1;
    }


}
