/*
 * Sends the parent's answer to a child account's password-reset request. initData takes the parent
 * uid from the current account and the child uid from the bundle. childResetPasswd signs those ids
 * together with the child's device id and the is_accept value, then reports the server response or
 * its error message through the callback.
 */
package com.dratavia.wd.paibot.manage.model.interactor.impl;

import android.os.Bundle;

import com.dratavia.wd.GlobalApplication;
import com.dratavia.wd.account.AccountApi;
import com.dratavia.wd.account.AccountHelper;
import com.dratavia.wd.base.BaseCallback;
import com.dratavia.wd.base.BaseInteractorImpl;
import com.dratavia.wd.paibot.manage.model.bean.CommonBindResponse;
import com.dratavia.wd.paibot.manage.model.interactor.ResetPasswordRequestInteractor;
import com.dratavia.wd.retrofit.ApiCallback;
import com.dratavia.wd.retrofit.HttpHelper;
import com.dratavia.wd.retrofit.RetrofitManager;
import com.sunnybear.library.util.StringUtils;

import java.util.HashMap;

import retrofit2.Call;

/**
 * 重置密码申请接口交互处理
 */
public class ResetPasswordRequestInteractorImpl extends BaseInteractorImpl implements ResetPasswordRequestInteractor {
    private String parent_uid;
    private String child_uid;


    @Override
    public void initData(Bundle bundle) {
        parent_uid = AccountHelper.getCurrentUid();
        if (bundle != null) {
            // A missing "child_uid" gives "", while a null bundle leaves child_uid null; either
            // value is still signed and sent.
            child_uid = bundle.getString("child_uid", "");
        }
    }

    @Override
    public void childResetPasswd(String child_device_id, String is_accept, final BaseCallback<CommonBindResponse> callback) {
        HashMap<String, String> mParams = new HashMap<>();
        mParams.put("appid", GlobalApplication.app_id);
        mParams.put("token", AccountHelper.getCurrentToken());
        mParams.put("child_uid", child_uid);
        mParams.put("parent_uid", parent_uid);
        mParams.put("child_device_id", child_device_id);
        // is_accept is passed through exactly as given, with no check of its value, and it is part
        // of the signed map.
        mParams.put("is_accept", is_accept);
        // The sign covers all six entries above, and none of them is changed after signing.
        String sign = StringUtils.generateSign(mParams, AccountApi.SECRETKEY);
        mParams.put("sign", sign);

        Call<CommonBindResponse> call = RetrofitManager.getBindManageApi().childResetPasswd(mParams);
        HttpHelper.getInstance().newCallForAwfulBean(call, new ApiCallback<CommonBindResponse>() {
            @Override
            public void onSuccess(boolean intermediate, CommonBindResponse response) {
                callback.refreshData(response);
            }

            // An empty success does nothing, so the callback gets neither the response nor an
            // error in that case.
            @Override
            public void onSuccessEmpty() {
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.showErrorToast(msg);
            }

            @Override
            public void onCompleted(boolean success, String msg) {
            }
        });
    }
}
