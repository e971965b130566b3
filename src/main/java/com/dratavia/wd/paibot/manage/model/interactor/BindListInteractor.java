/*
 * Declares the model for the screen where a user picks a child and helps it log in: four requests
 * that report through a BaseCallback, initData to load the opening Bundle, setChild_uid to change
 * the chosen child, and getters for values that initData or the requests store.
 */
package com.dratavia.wd.paibot.manage.model.interactor;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.mvp.base.IInteractor;
import com.dratavia.wd.base.BaseCallback;
import com.dratavia.wd.model.ServiceMessageList;
import com.dratavia.wd.paibot.manage.model.bean.BindChild;
import com.dratavia.wd.paibot.manage.model.bean.CommonBindResponse;
import com.dratavia.wd.qrcode.model.bean.SerialNumData;

import java.util.List;

/**
 * 用户选择小孩的页面
 */
public interface BindListInteractor extends IInteractor {
    /**
     * 获取绑定列表
     */
    void getBindList(BaseCallback<List<BindChild>> callback);

    /**
     * 第三方应用扫码登录
     */
    void helpLogin(BaseCallback<CommonBindResponse> callback);

    /**
     * 获取服务关系
     */
    void getServiceRelation(BaseCallback<JSONObject> callback);

    /**
     * 辅助家长登陆通知
     */
    void assistLoginNotice(BaseCallback<JSONObject> callback);

    void initData(Bundle bundle);

    /**
     * Changes which child the later login requests act on.
     */
    void setChild_uid(String child_uid);

    String getData_qrcode();

    SerialNumData getSerialNumData();

    String getWeidu_service_id();

    ServiceMessageList getServiceMessageList();
}
