/*
 * Serializable update descriptor: version and new_version strings, the is_update and
 * constraint_update flags, a release time, a list of change-note strings and an Android download
 * URL. Each field has a plain getter and setter with no checks, so callers decide how the flags
 * combine.
 */
package com.dratavia.wd.model;

import java.io.Serializable;
import java.util.List;

public class UpgradeInfo implements Serializable {

    /**
     * version : 11
     * constraint_update : false
     * release_time : 1470277954000
     * version_content : ["修复因版本升级引起的某些问题","移动、联通群组单独发某条广播旁听出现白屏，修复完成，并且优化旁听功能"]
     * new_version : 22
     * is_update : true
     */

    private String version;
    private boolean constraint_update;
    /**
     * Held as a long because the example value above, 1470277954000, exceeds the int range.
     */
    private long release_time;
    private String new_version;
    private boolean is_update;
    /**
     * Holds one string per note, as the example shows, and stays null if never set.
     */
    private List<String> version_content;

    public String getAndroid_download_url() {
        return android_download_url;
    }

    public void setAndroid_download_url(String android_download_url) {
        this.android_download_url = android_download_url;
    }

    private String android_download_url;

    public UpgradeInfo() {
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean isConstraint_update() {
        return constraint_update;
    }

    public void setConstraint_update(boolean constraint_update) {
        this.constraint_update = constraint_update;
    }

    public long getRelease_time() {
        return release_time;
    }

    public void setRelease_time(long release_time) {
        this.release_time = release_time;
    }

    public List<String> getVersion_content() {
        return version_content;
    }

    public void setVersion_content(List<String> version_content) {
        this.version_content = version_content;
    }

    public String getNew_version() {
        return new_version;
    }

    public void setNew_version(String new_version) {
        this.new_version = new_version;
    }

    /**
     * This getter keeps the field's own name, is_update(), rather than the isIs_update form that
     * isConstraint_update follows.
     */
    public boolean is_update() {
        return is_update;
    }

    public void setIs_update(boolean is_update) {
        this.is_update = is_update;
    }
}
