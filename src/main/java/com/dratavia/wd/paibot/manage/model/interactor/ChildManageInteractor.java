/*
 * Declares child-account management; cancelBind returns an RxJava Observable that the caller
 * subscribes to, unlike the callback methods elsewhere, while deleteHistory returns nothing.
 */
package com.dratavia.wd.paibot.manage.model.interactor;

import android.os.Bundle;

import com.dratavia.mvp.base.IInteractor;
import com.dratavia.wd.paibot.manage.model.bean.CommonBindResponse;

import rx.Observable;

/**
 * 子账号管理交互
 */
public interface ChildManageInteractor extends IInteractor {
    /**
     * 取消绑定
     */
    Observable<CommonBindResponse> cancelBind();

    /**
     * 删除聊天历史信息
     */
    void deleteHistory();

    void initData(Bundle bundle);
}
