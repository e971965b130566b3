/*
 * Fetches the two shake payloads over Retrofit and passes each outcome to a BaseCallback.
 * getShakeMusic sends a request with no parameters, and getShakeResult sends the app id, current
 * uid, token and device id. Both hand their Call to HttpHelper, which answers through an
 * ApiCallback. Success passes the body to refreshData, an empty success shows the empty view, and
 * a failure shows the error view and then a toast with the server's message. onCompleted is empty,
 * so this class never calls callback.complete.
 */
package com.dratavia.wd.pt_discovery.model.interactor.impl;

import com.dratavia.wd.GlobalApplication;
import com.dratavia.wd.account.AccountHelper;
import com.dratavia.wd.base.BaseCallback;
import com.dratavia.wd.base.BaseInteractorImpl;
import com.dratavia.wd.pt_discovery.model.bean.ShakeMusic;
import com.dratavia.wd.pt_discovery.model.bean.ShakeResult;
import com.dratavia.wd.pt_discovery.model.interactor.ShakeMusicInteractor;
import com.dratavia.wd.retrofit.ApiCallback;
import com.dratavia.wd.retrofit.HttpHelper;
import com.dratavia.wd.retrofit.RetrofitBean;
import com.dratavia.wd.retrofit.RetrofitManager;

import java.util.HashMap;

import retrofit2.Call;

/**
 * 摇一摇
 */
public class ShakeMusicInteractorImpl extends BaseInteractorImpl implements ShakeMusicInteractor {

    /**
     * 摇动前的接口
     */
    @Override
    public void getShakeMusic(final BaseCallback<ShakeMusic> callback) {
        // A new Call is built on each invocation, so repeated calls send separate requests.
        Call<RetrofitBean<ShakeMusic>> call = RetrofitManager.getWeiDuApi().getShakeMusic();
        HttpHelper.getInstance().newCall(call, new ApiCallback<ShakeMusic>() {
            @Override
            public void onSuccess(boolean isDefault, ShakeMusic cacheRead) {
                // The isDefault flag is ignored; every successful body goes to refreshData.
                callback.refreshData(cacheRead);
            }

            @Override
            public void onSuccessEmpty() {
                callback.showEmptyView();
            }

            @Override
            public void onFailed(int errcode, String errmsg) {
                // Both error calls run on every failure: first the error view, then the toast. The
                // error code itself is dropped.
                callback.showErrorView();
                callback.showErrorToast(errmsg);
            }

            // Nothing happens on completion, and the eTag is not stored.
            @Override
            public void onCompleted(boolean isDefault, String eTag) {

            }
        });
    }

    /**
     * 摇动后的接口
     */
    @Override
    public void getShakeResult(final BaseCallback<ShakeResult> callback) {

        // The values are read when the method is called, so the request carries the account and
        // device values current at that moment.
        HashMap<String, String> mParams = new HashMap<>();
        mParams.put("appid", GlobalApplication.app_id);
        mParams.put("uid", AccountHelper.getCurrentUid());
        mParams.put("token", AccountHelper.getCurrentToken());
        mParams.put("device_id", GlobalApplication.app_device_id);

        Call<RetrofitBean<ShakeResult>> call = RetrofitManager.getWeiDuApi().getShakeResult(mParams);

        // The callbacks here mirror getShakeMusic, so both requests report success, empty and
        // failure to their callback in the same way.
        HttpHelper.getInstance().newCall(call, new ApiCallback<ShakeResult>() {
            @Override
            public void onSuccess(boolean isDefault, ShakeResult cacheRead) {
                callback.refreshData(cacheRead);
            }

            @Override
            public void onSuccessEmpty() {
                callback.showEmptyView();
            }

            @Override
            public void onFailed(int errcode, String errmsg) {
                callback.showErrorView();
                callback.showErrorToast(errmsg);
            }

            @Override
            public void onCompleted(boolean isDefault, String eTag) {

            }
        });
    }



}
