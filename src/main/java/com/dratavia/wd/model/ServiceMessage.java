/*
 * The reply wrapper for service messages: one lists array of ServiceMessageList entries, null when
 * absent.
 */
package com.dratavia.wd.model;

import java.util.List;

public class ServiceMessage {

    private List<ServiceMessageList> lists;

    public List<ServiceMessageList> getLists() {
        return lists;
    }

    public void setLists(List<ServiceMessageList> lists) {
        this.lists = lists;
    }
}
