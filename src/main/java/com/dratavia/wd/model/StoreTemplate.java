package com.dratavia.wd.model;

/**
 * A message template as fetched: template_content is its JSON text with {{~key~}} placeholders.
 */
public class StoreTemplate {

    private String template_id;
    private String template_content;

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
