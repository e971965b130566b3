/*
 * Declares a single bind request for an author id, whose CommonBindResponse or error comes back
 * through a BaseCallback, plus initData for the opening Bundle.
 */
package com.dratavia.wd.paibot.manage.model.interactor;

import android.os.Bundle;

import com.dratavia.mvp.base.IInteractor;
import com.dratavia.wd.base.BaseCallback;
import com.dratavia.wd.paibot.manage.model.bean.CommonBindResponse;

/**
 * 回调数据接口
 */
public interface RequestManageInteractor extends IInteractor {
    /**
     * 发送绑定请求
     */
    void bindChild(String authorId, BaseCallback<CommonBindResponse> callback);

    void initData(Bundle bundle);
}
