package com.dratavia.wd.pt_companion.energy.model.bean;

/**
 * <b>Function：</b>能量列表请求
 * Sent as the JSON body, which fastjson makes from the public fields.
 */
public class RequestList {
    public String order;
    public int page;
    public int page_size;
    public String where;

    public RequestList(int page, int page_size,String where) {
        this.page = page;
        this.page_size = page_size;
        this.where=where;
        // Entries always come newest first, sorted by log_time descending.
        order="log_time:desc";
    }
}
