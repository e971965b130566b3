/*
 * Handles management actions on one child for the current user. initData fixes the child uid and a
 * service id from the bundle. cancelBind returns a signed unbind request as an Observable for the
 * caller to subscribe to. deleteHistory clears the stored companion records for the service id and
 * the templates they reference on the calling thread, then always posts an event.
 */
package com.dratavia.wd.paibot.manage.model.interactor.impl;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dratavia.wd.GlobalApplication;
import com.dratavia.wd.account.AccountApi;
import com.dratavia.wd.account.AccountHelper;
import com.dratavia.wd.base.BaseInteractorImpl;
import com.dratavia.wd.db.CompanionDBManager;
import com.dratavia.wd.db.TemplateDBManager;
import com.dratavia.wd.db.entity.CompanionDB;
import com.dratavia.wd.db.entity.TemplateDB;
import com.dratavia.wd.model.ServiceMessageList;
import com.dratavia.wd.model.ServiceMessageListNotice;
import com.dratavia.wd.paibot.manage.model.bean.BindChild;
import com.dratavia.wd.paibot.manage.model.bean.CommonBindResponse;
import com.dratavia.wd.paibot.manage.model.interactor.ChildManageInteractor;
import com.dratavia.wd.retrofit.RetrofitManager;
import com.sunnybear.library.controller.eventbus.EventBusHelper;
import com.sunnybear.library.util.StringUtils;

import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** 孩子管理model实现 */
public class ChildManageInteractorImpl extends BaseInteractorImpl implements ChildManageInteractor {

    private String parent_uid;
    private String child_uid;
    private String mServiceId;

    /**
     * Expects a BindChild under bundle_bind_child whenever a bundle is given; an empty service id
     * makes deleteHistory skip the database step.
     */
    public void initData(Bundle bundle) {
        parent_uid = AccountHelper.getCurrentUid();
        if (bundle != null) {
            mServiceId = bundle.getString("mServiceId", "");
            BindChild bindChild = (BindChild) bundle.getSerializable("bundle_bind_child");
            child_uid = bindChild.getChildid();
        }
    }

    /**
     * 取消绑定功能
     */
    public Observable<CommonBindResponse> cancelBind() {
        HashMap<String, String> mParams = new HashMap<String, String>();
        mParams.put("appid", GlobalApplication.app_id);
        mParams.put("token", AccountHelper.getCurrentToken());
        mParams.put("child_uid", child_uid);
        mParams.put("parent_uid", parent_uid);
        String sign = StringUtils.generateSign(mParams, AccountApi.SECRETKEY);
        mParams.put("sign", sign);
        // Subscribed on an io thread and observed on the main thread; the caller must subscribe.
        return RetrofitManager.getBindManageApi().cancelBind(mParams)
                      .subscribeOn(Schedulers.io())
                      .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 清空历史记录
     */
    public void deleteHistory() {
        //删除陪伴聊天记录
        if (!StringUtils.isEmpty(mServiceId)) {
            // Templates are deleted record by record first, because their ids come from each
            // record's notice JSON, which removeData then clears.
            CompanionDBManager dataBaseManager = GlobalApplication.getDataBaseManager(CompanionDBManager.class);
            List<CompanionDB> companionDBList = dataBaseManager.getDownloadArticles(mServiceId);
            if (companionDBList != null) {
                for (CompanionDB companionDB : companionDBList) {
                    // Used only to parse the notice; it is never stored.
                    ServiceMessageList serviceMessageList = new ServiceMessageList();
                    serviceMessageList.setService_id(mServiceId);
                    if (!TextUtils.isEmpty(companionDB.getNotice())) {
                        serviceMessageList.setNotice(JSON.parseObject(companionDB.getNotice(), ServiceMessageListNotice.class));
                        TemplateDBManager dbManager = GlobalApplication.getDataBaseManager(TemplateDBManager.class);
                        TemplateDB templateDB = dbManager.queryTemplate(serviceMessageList.getNotice().getTemplate_id());
                        if (templateDB != null) {
                            dbManager.delete(templateDB);
                        }
                    }
                }
                // Runs whenever the query returned a list, even an empty one.
                dataBaseManager.removeData(mServiceId);
            }
        }
        // Posted even when nothing was deleted, so listeners on this tag refresh either way.
        EventBusHelper.post("", "bundle_companion_service_message_list");

    }
}
