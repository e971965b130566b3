/*
 * A Serializable record of one ability: id, the ability text, introduction and icon as strings,
 * plus the locally kept noticeCount.
 */
package com.dratavia.wd.model;

import java.io.Serializable;

/**
 * noticeCount is not sent by the server: it is the number of unseen log entries counted on this
 * device.
 */
public class ChildAbility implements Serializable {

    /**
     * Kept as a string, not a number.
     */
    private String id;
    private String ability;
    private String introduction;
    private String icon;
    /**
     * A primitive int, so it reads 0 until setNoticeCount stores a count.
     */
    private int noticeCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAbility() {
        return ability;
    }

    public void setAbility(String ability) {
        this.ability = ability;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getNoticeCount() {
        return noticeCount;
    }

    public void setNoticeCount(int noticeCount) {
        this.noticeCount = noticeCount;
    }
}
