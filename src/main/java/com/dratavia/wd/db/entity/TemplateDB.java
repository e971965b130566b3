package com.dratavia.wd.db.entity;

import com.sunnybear.library.model.db.DBEntity;

/**
 * 消息模板: a message template kept on the device, one row per template_id. template_content is
 * the template's JSON text with {{~key~}} placeholders for a push message's values.
 */
public class TemplateDB extends DBEntity {

    private Long id;
    private String template_id;
    private String template_content;

    public TemplateDB() {
    }

    public TemplateDB(Long id) {
        this.id = id;
    }

    public TemplateDB(Long id, String template_id, String template_content) {
        this.id = id;
        this.template_id = template_id;
        this.template_content = template_content;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTemplate_id() {
        return template_id;
    }

    public void setTemplate_id(String template_id) {
        this.template_id = template_id;
    }

    public String getTemplate_content() {
        return template_content;
    }

    public void setTemplate_content(String template_content) {
        this.template_content = template_content;
    }
}
