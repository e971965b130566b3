/*
 * Describes one templated push: ids for the push, the template and the conversation, display and
 * data type codes, a uid, goods info, a GPushMessageLocation target, free-form content, a release
 * time and custom parameters. Fields are private with paired accessors. Several names match the
 * public fields of MessageDetail, which fills them from a stored PushMessageDB.
 */
package com.dratavia.wd.model;

import com.alibaba.fastjson.JSONObject;

/**
 * gpush消息模板
 *
 * @see GPushMessageNew
 */

public class GPushMessageTemplate {

    /**
     * push_id is a long, matching MessageDetail.id.
     */
    private long push_id;
    private String push_type;
    private String template_id;
    /**
     * data_type and show_location are int codes whose values this class does not check.
     */
    private int data_type;
    private int show_location;
    private String uid;
    private String cid;//会话id

    private GPushMessageGoodsInfo goods_info;

    private GPushMessageLocation location;

    /**
     * The content body stays a raw JSONObject, so its keys are not checked here; MessageDetail
     * instead parses stored template content as StoreTemplateContent.
     */
    private JSONObject content;
    /**
     * Held as an int, unlike UpgradeInfo's long release_time.
     */
    private int release_time;

    /**
     * custom_params carries only a child_device_id string.
     */
    private GpushMessageCustomParams custom_params;

    public long getPush_id() {
        return push_id;
    }

    public void setPush_id(long push_id) {
        this.push_id = push_id;
    }

    public String getPush_type() {
        return push_type;
    }

    public void setPush_type(String push_type) {
        this.push_type = push_type;
    }

    public void setTemplate_id(String template_id) {
        this.template_id = template_id;
    }

    public String getTemplate_id() {
        return this.template_id;
    }

    public void setShow_location(int show_location) {
        this.show_location = show_location;
    }

    public int getShow_location() {
        return this.show_location;
    }

    public void setData_type(int data_type) {
        this.data_type = data_type;
    }

    public int getData_type() {
        return this.data_type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return this.uid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCid() {
        return this.cid;
    }

    public void setGoods_info(GPushMessageGoodsInfo goods_info) {
        this.goods_info = goods_info;
    }

    public GPushMessageGoodsInfo getGoods_info() {
        return this.goods_info;
    }

    public void setLocation(GPushMessageLocation location) {
        this.location = location;
    }

    public GPushMessageLocation getLocation() {
        return this.location;
    }


    public void setContent(JSONObject content) {
        this.content = content;
    }

    public JSONObject getContent() {
        return this.content;
    }

    public GpushMessageCustomParams getCustom_params() {
        return custom_params;
    }

    public void setCustom_params(GpushMessageCustomParams custom_params) {
        this.custom_params = custom_params;
    }

    public int getRelease_time() {
        return release_time;
    }

    public void setRelease_time(int release_time) {
        this.release_time = release_time;
    }
}
