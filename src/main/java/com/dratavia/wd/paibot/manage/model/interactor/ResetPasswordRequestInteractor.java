/*
 * Declares resetting a child account's password by uid, with the CommonBindResponse or error
 * delivered through a BaseCallback, plus initData for the opening Bundle.
 */
package com.dratavia.wd.paibot.manage.model.interactor;

import android.os.Bundle;

import com.dratavia.mvp.base.IInteractor;
import com.dratavia.wd.base.BaseCallback;
import com.dratavia.wd.paibot.manage.model.bean.CommonBindResponse;

/**
 * 重置密码提交数据接口
 */
public interface ResetPasswordRequestInteractor extends IInteractor {
    /**
     * 重置器密码
     */
    void childResetPasswd(String uid, String password, BaseCallback<CommonBindResponse> callback);

    void initData(Bundle bundle);
}
