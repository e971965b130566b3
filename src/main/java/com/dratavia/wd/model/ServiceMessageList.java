/*
 * One service message: its id, the service it belongs to, a release time, a notice naming a
 * template, and the raw content entries.
 */
package com.dratavia.wd.model;

import com.alibaba.fastjson.JSONArray;

import java.io.Serializable;

public class ServiceMessageList implements Serializable {

    private String id;
    private String service_id;
    /**
     * A long that reads 0 when the reply omits it; no unit is enforced here.
     */
    private long release_time;
    private ServiceMessageListNotice notice;
    /**
     * Kept as an untyped fastjson JSONArray, so each entry is read by key where it is used and no
     * shape is checked when the message is parsed.
     */
    private JSONArray content_lists;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public long getRelease_time() {
        return release_time;
    }

    public void setRelease_time(long release_time) {
        this.release_time = release_time;
    }

    public ServiceMessageListNotice getNotice() {
        return notice;
    }

    public void setNotice(ServiceMessageListNotice notice) {
        this.notice = notice;
    }

    public JSONArray getContent_lists() {
        return content_lists;
    }

    public void setContent_lists(JSONArray content_lists) {
        this.content_lists = content_lists;
    }
}
