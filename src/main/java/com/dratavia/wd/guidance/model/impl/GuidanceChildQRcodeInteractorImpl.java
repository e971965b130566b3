/*
 * Requests the guidance link through the same getHowLink endpoint that
 * GuidanceActivateInteractorImpl uses, and maps the HttpHelper result onto a BaseCallback: a
 * response goes to refreshData, an empty success to showEmptyView, and a failure to showErrorView
 * and then showErrorToast.
 */
package com.dratavia.wd.guidance.model.impl;

import android.os.Bundle;

import com.dratavia.wd.base.BaseCallback;
import com.dratavia.wd.base.BaseInteractorImpl;
import com.dratavia.wd.guidance.model.GuidanceChildQRCodeInteractor;
import com.dratavia.wd.retrofit.ApiCallback;
import com.dratavia.wd.retrofit.HttpHelper;
import com.dratavia.wd.retrofit.RetrofitBean;
import com.dratavia.wd.retrofit.RetrofitManager;

import retrofit2.Call;

/**
 * 二维码
 */

public class GuidanceChildQRcodeInteractorImpl extends BaseInteractorImpl implements GuidanceChildQRCodeInteractor {
    @Override
    public void showGuidance(final BaseCallback<String> callback) {
        Call<RetrofitBean<String>> call = RetrofitManager.getWeiDuApi().getHowLink();
        HttpHelper.getInstance().newCall(call, new ApiCallback<String>() {
            @Override
            public void onSuccess(boolean result, String response) {
                callback.refreshData(response);
            }

            @Override
            public void onSuccessEmpty() {
                callback.showEmptyView();
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                // The errorCode is dropped; only the message reaches the callback.
                callback.showErrorView();
                callback.showErrorToast(errorMsg);
            }

            @Override
            public void onCompleted(boolean result, String message) {

            }
        });
    }

    @Override
    public void initData(Bundle bundle) {

    }
}
