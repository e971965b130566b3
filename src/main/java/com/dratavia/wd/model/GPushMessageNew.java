/*
 * Top-level shape of a push message: an action string plus sections for single sign-on, an Android
 * payload, an iOS payload in PhoneCallMessage form, a GPushMessageTemplate and a child ability
 * notice. Each section is a plain field with a getter and setter, so a JSON binder can fill
 * whichever keys arrive and leave the rest null.
 */
package com.dratavia.wd.model;

import com.alibaba.fastjson.JSONObject;

/***
 *  新版Gpush消息推送格式
 *
 */

public class GPushMessageNew {

    private String action;

    /**
     * 单点登录
     */
    private GpushMessageSingleSign single_sign;

    private PayLoad android_payload;

    private PhoneCallMessage ios_payload;

    private GPushMessageTemplate template_push;

    /**
     * Kept as a raw fastjson JSONObject rather than a typed class, so its keys are not checked.
     */
    private JSONObject child_ability_notice;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public GpushMessageSingleSign getSingle_sign() {
        return single_sign;
    }

    public void setSingle_sign(GpushMessageSingleSign single_sign) {
        this.single_sign = single_sign;
    }

    public PayLoad getAndroid_payload() {
        return android_payload;
    }

    public void setAndroid_payload(PayLoad android_payload) {
        this.android_payload = android_payload;
    }

    public PhoneCallMessage getIos_payload() {
        return ios_payload;
    }

    public void setIos_payload(PhoneCallMessage ios_payload) {
        this.ios_payload = ios_payload;
    }

    public GPushMessageTemplate getTemplate_push() {
        return template_push;
    }

    public void setTemplate_push(GPushMessageTemplate template_push) {
        this.template_push = template_push;
    }

    public JSONObject getChild_ability_notice() {
        return child_ability_notice;
    }

    public void setChild_ability_notice(JSONObject child_ability_notice) {
        this.child_ability_notice = child_ability_notice;
    }

}
