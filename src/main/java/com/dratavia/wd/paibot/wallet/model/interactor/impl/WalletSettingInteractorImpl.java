/*
 * Sends a child's wallet settings requests: updating limits together with password clearing,
 * clearing the password alone, and reading the sub-account status. Each method fills a map and
 * signs it with AccountApi.SECRETKEY before adding the sign entry. It gets the call from
 * RetrofitManager.getWalletApi() and runs it through HttpHelper's newCallForAwfulBean, since all
 * three responses are whole-body beans. Callbacks map success, empty, failure and completion onto
 * the caller's BaseCallback. Failures here only switch to the error view, without a toast.
 */
package com.dratavia.wd.paibot.wallet.model.interactor.impl;

import android.util.Log;

import com.dratavia.wd.account.AccountApi;
import com.dratavia.wd.base.BaseCallback;
import com.dratavia.wd.base.BaseInteractorImpl;
import com.dratavia.wd.paibot.wallet.model.bean.GetSubAccountStatusBean;
import com.dratavia.wd.paibot.wallet.model.interactor.WalletSettingInteractor;
import com.dratavia.wd.retrofit.ApiCallback;
import com.dratavia.wd.retrofit.HttpHelper;
import com.dratavia.wd.retrofit.ParamsBuilder;
import com.dratavia.wd.retrofit.RetrofitAwfulBean;
import com.dratavia.wd.retrofit.RetrofitManager;
import com.sunnybear.library.util.StringUtils;

import java.util.HashMap;

import retrofit2.Call;

public class WalletSettingInteractorImpl extends BaseInteractorImpl implements WalletSettingInteractor {

    @Override
    public void setSubAccountInfo(String child_uid, String limit_status,
                                  String clear_passwd, String month_limit, String day_limit, final BaseCallback<RetrofitAwfulBean> callback) {
        // All five values are put as given, including month_limit and day_limit, with no parsing
        // or range check here, so the server receives the caller's strings unchanged.
        HashMap<String, String> mParams = ParamsBuilder.start().put("child_uid", child_uid)
                .put("limit_status", limit_status).put("clear_passwd", clear_passwd)
                .put("month_limit", month_limit).put("day_limit", day_limit).build();
        String sign = StringUtils.generateSign(mParams, AccountApi.SECRETKEY);
        mParams.put("sign", sign);
        // Logs the full map, sign included, at debug level after signing, so the logged map
        // matches what is passed to the call.
        Log.d("设置子账户信息", "mParams=" + mParams);
        Call<RetrofitAwfulBean> call = RetrofitManager.getWalletApi().getSetSubAccountInfo(mParams);
        HttpHelper.getInstance().newCallForAwfulBean(call, new ApiCallback<RetrofitAwfulBean>() {
            @Override
            public void onSuccess(boolean isFailure, RetrofitAwfulBean response) {
                callback.refreshData(response);
            }

            @Override
            public void onSuccessEmpty() {
                callback.showEmptyView();
            }

            @Override
            public void onFailed(int errno, String errmsg) {
                // On failure only the error view is shown; errmsg is not passed on to the caller.
                callback.showErrorView();
            }

            @Override
            public void onCompleted(boolean isSuccessful, String errmsg) {
                // complete() is forwarded whether or not the request succeeded.
                callback.complete();
            }
        });
    }

    @Override
    public void clearPasswd(String child_uid, String clear_passwd, final BaseCallback<RetrofitAwfulBean> callback) {
        // Only child_uid and clear_passwd are signed and sent; the limit fields that
        // setSubAccountInfo carries are absent from this request.
        HashMap<String, String> mParams = ParamsBuilder.start().put("child_uid", child_uid)
                .put("clear_passwd", clear_passwd).build();
        String sign = StringUtils.generateSign(mParams, AccountApi.SECRETKEY);
        mParams.put("sign", sign);
        Call<RetrofitAwfulBean> call = RetrofitManager.getWalletApi().clearPassword(mParams);
        HttpHelper.getInstance().newCallForAwfulBean(call, new ApiCallback<RetrofitAwfulBean>() {
            @Override
            public void onSuccess(boolean isFailure, RetrofitAwfulBean response) {
                callback.refreshData(response);
            }

            @Override
            public void onSuccessEmpty() {
                callback.showEmptyView();
            }

            @Override
            public void onFailed(int errno, String errmsg) {
                callback.showErrorView();
            }

            @Override
            public void onCompleted(boolean isSuccessful, String errmsg) {
                callback.complete();
            }
        });
    }

    /**
     * Same request as WalletInteractorImpl.getSubAccountStatus, with the same endpoint, result
     * type and toast-free failure handling.
     */
    @Override
    public void getSubAccountStatus(String child_uid, final BaseCallback<GetSubAccountStatusBean> callback) {
        //请求参数
        HashMap<String, String> mParams = ParamsBuilder.start().put("child_uid", child_uid).build();
        String sign = StringUtils.generateSign(mParams, AccountApi.SECRETKEY);
        mParams.put("sign", sign);
        //请求数据
        Call<GetSubAccountStatusBean> call = RetrofitManager.getWalletApi().getSubAccountStatus(mParams);
        //封装结果
        HttpHelper.getInstance().newCallForAwfulBean(call, new ApiCallback<GetSubAccountStatusBean>() {
            @Override
            public void onSuccess(boolean isFailure, GetSubAccountStatusBean response) {
                callback.refreshData(response);
            }

            @Override
            public void onSuccessEmpty() {
                callback.showEmptyView();
            }

            @Override
            public void onFailed(int errno, String errmsg) {
                callback.showErrorView();
            }

            @Override
            public void onCompleted(boolean isSuccessful, String errmsg) {
                callback.complete();
            }
        });
    }

}
