/*
 * A greenDAO entity for one stored message list. id is the row key, service_id groups rows by
 * service, and download_time holds the value that CompanionDBManager passes when the row is
 * stored.
 */
package com.dratavia.wd.db.entity;

import com.sunnybear.library.model.db.DBEntity;

/**
 * 陪伴消息: one message list of a service's automatic replies, kept on the device. content is the
 * JSON text of the list's contents; notice the JSON text of its template notice, when it has one.
 */
public class CompanionDB extends DBEntity {

    /**
     * Null for a row not yet stored; greenDAO sets the key on the entity when it inserts the row.
     */
    private Long id;
    private String service_id;
    private String article_id;
    private String release_time;
    private String content;
    private String notice;
    /**
     * A boxed Long, so it may be null; CompanionDBManager passes a primitive long, which is boxed
     * here.
     */
    private Long download_time;

    /**
     * Leaves every field null.
     */
    public CompanionDB() {
    }

    /**
     * Sets only the key; every other field stays null.
     */
    public CompanionDB(Long id) {
        this.id = id;
    }

    /**
     * The arguments follow the field order. CompanionDBManager always passes notice as null and id
     * as null.
     */
    public CompanionDB(Long id, String service_id, String article_id, String release_time, String content,
                       String notice, Long download_time) {
        this.id = id;
        this.service_id = service_id;
        this.article_id = article_id;
        this.release_time = release_time;
        this.content = content;
        this.notice = notice;
        this.download_time = download_time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public String getRelease_time() {
        return release_time;
    }

    public void setRelease_time(String release_time) {
        this.release_time = release_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public Long getDownload_time() {
        return download_time;
    }

    public void setDownload_time(Long download_time) {
        this.download_time = download_time;
    }
}
