/*
 * Text result of a shake, the counterpart of ShakeMusic: a title, a body and a tag list, parsed
 * from the JSON text in ShakeResult's value.
 */
package com.dratavia.wd.pt_discovery.model.bean;

import java.util.List;

public class ShakeShortText {

    private String title;
    private String content;
    private List<String> tags;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
