/*
 * A service message's notice: only its template_id, the same key a StoreTemplate carries.
 */
package com.dratavia.wd.model;

import java.io.Serializable;

public class ServiceMessageListNotice implements Serializable {

    private String template_id;

    public String getTemplate_id() {
        return template_id;
    }

    public void setTemplate_id(String template_id) {
        this.template_id = template_id;
    }
}
