/*
 * Serializable flat record of one push message with public fields. They are filled either directly
 * or by copyValueFromPushMessageDB, which reads a stored PushMessageDB row and extracts a display
 * string from its template content. isSame compares two records by conversation, user and location
 * action.
 */
package com.dratavia.wd.model;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.wd.bracelet.model.bean.FirmwareUpdateBean;
import com.dratavia.wd.bracelet.model.bean.PaibandInstructionsBean;
import com.dratavia.wd.db.entity.PushMessageDB;

import java.io.Serializable;

public class MessageDetail implements Serializable {

    public long id;
    public int show_location;
    public int data_type;
    public String cid;
    public String uid;
    public int goods_appid;
    public int goods_id;
    public String goods_name;
    public String location_type;
    public String location_action;
    public String status;
    public int release_time;
    public String customParams;
    public String param;
    public FirmwareUpdateBean.SubClass updateInfo;
    public PaibandInstructionsBean.SubClass mFQAInfo;
    public int battery;
    public int m;
    public int s;
    public String content;
    public int t;

    public String function_name;
    
    public MessageDetail() {
    }

    /**
     * Copies only the fields read from messageDB; all others keep their current values. A null
     * messageDB changes nothing.
     */
    public void copyValueFromPushMessageDB(PushMessageDB messageDB) {
        
        if (messageDB == null) {
            return;
        }

        id = messageDB.getPush_id();
        show_location = messageDB.getShow_location();
        data_type = messageDB.getData_type();
        cid = messageDB.getCid();
        uid = messageDB.getUid();
        goods_appid = messageDB.getGoods_appid();
        goods_id = messageDB.getGoods_id();
        goods_name = messageDB.getGoods_name();
        location_type = messageDB.getLocation_type();
        location_action = messageDB.getLocation_action();
        status = messageDB.getStatus();
        release_time = messageDB.getRelease_time();
        customParams = messageDB.getCustomParams();
        param = messageDB.getTemplateParam();

        // Template content is JSON converted to StoreTemplateContent. Any exception in parsing or
        // conversion is printed and swallowed, which leaves content unchanged rather than cleared.
        StoreTemplateContent content1 = null;
        try {
            content1 = JSONObject.toJavaObject(JSONObject.parseObject(messageDB.getTemplateContent()), StoreTemplateContent.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (content1 != null) {
            // Once parsing succeeds, getTitle() must be non-null.
            this.content = content1.getTitle().getValue();
        }
    }
    
    /**
     * Equal when cid, uid and location_action all match by equals. This object's three fields must
     * be non-null, while a null on the other side simply compares unequal.
     */
    public boolean isSame(MessageDetail messageDetail){
        return this.cid.equals(messageDetail.cid)&&this.uid.equals(messageDetail.uid)&&this.location_action.equals(messageDetail.location_action);
    }
}
