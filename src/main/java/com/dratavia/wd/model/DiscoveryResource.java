/*
 * One discovery page reply: the article list plus a separate top article. It is not Serializable,
 * so it cannot be put into a Bundle as a Serializable.
 */
package com.dratavia.wd.model;

import java.util.List;

public class DiscoveryResource {

    private List<FindResource> list;
    private FindResource top;

    public List<FindResource> getList() {
        return list;
    }

    public void setList(List<FindResource> list) {
        this.list = list;
    }

    public FindResource getTop() {
        return top;
    }

    public void setTop(FindResource top) {
        this.top = top;
    }
}
