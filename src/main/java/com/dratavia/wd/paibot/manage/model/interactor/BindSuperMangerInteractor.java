/*
 * Declares the model for binding through a super manager: one bind request answered through a
 * BaseCallback, initData for the opening Bundle, and getters for the service id and the service
 * message list.
 */
package com.dratavia.wd.paibot.manage.model.interactor;

import android.os.Bundle;

import com.dratavia.mvp.base.IInteractor;
import com.dratavia.wd.base.BaseCallback;
import com.dratavia.wd.model.ServiceMessageList;
import com.dratavia.wd.paibot.manage.model.bean.CommonBindResponse;

/**
 * 绑定超级管理员数据接口
 */
public interface BindSuperMangerInteractor extends IInteractor {
    /**
     * 绑定子账号接口
     */
    void bindChild(String authorId, String uid, BaseCallback<CommonBindResponse> callback);

    String getWeidu_service_id();

    ServiceMessageList getServiceMessageList();

    void initData(Bundle bundle);
}
