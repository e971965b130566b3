/*
 * Issues three wallet requests: a recharge order, the list of amounts, and a child's sub-account
 * status. Each method builds a parameter map and adds a sign computed with AccountApi.SECRETKEY
 * over the map's earlier contents. It then gets a Retrofit call from
 * RetrofitManager.getWalletApi() and hands it to the HttpHelper singleton. Results come back
 * through an ApiCallback that maps success, empty, failure and completion onto the caller's
 * BaseCallback.
 */
package com.dratavia.wd.paibot.wallet.model.interactor.impl;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.wd.account.AccountApi;
import com.dratavia.wd.base.BaseCallback;
import com.dratavia.wd.base.BaseInteractorImpl;
import com.dratavia.wd.paibot.wallet.model.bean.AmountInfoBean;
import com.dratavia.wd.paibot.wallet.model.bean.GetSubAccountStatusBean;
import com.dratavia.wd.paibot.wallet.model.interactor.WalletInteractor;
import com.dratavia.wd.retrofit.ApiCallback;
import com.dratavia.wd.retrofit.HttpHelper;
import com.dratavia.wd.retrofit.ParamsBuilder;
import com.dratavia.wd.retrofit.RetrofitBean;
import com.dratavia.wd.retrofit.RetrofitManager;
import com.sunnybear.library.util.StringUtils;

import java.util.HashMap;

import retrofit2.Call;

public class WalletInteractorImpl extends BaseInteractorImpl implements WalletInteractor {

    @Override
    public void showPayPopupWindow(String child_uid, String total_fee, String dratavia_coin, String payment_type, String title, String body, String description, final BaseCallback<JSONObject> callback) {
        // Unlike the other requests in these classes, the map starts from ParamsBuilder.gpush()
        // instead of start(); any entries that builder adds are also covered by the sign below.
        HashMap<String, String> mParams = ParamsBuilder.gpush().put("child_uid", child_uid).put("total_fee", total_fee)
                .put("dratavia_coin", dratavia_coin).put("payment_type", payment_type).put("title", title)
                .put("body", body).put("description", description).build();
        String sign = StringUtils.generateSign(mParams, AccountApi.SECRETKEY);
        mParams.put("sign", sign);
        // The recharge response is wrapped in RetrofitBean, so it goes through newCall, and the
        // callback receives the inner JSONObject.
        Call<RetrofitBean<JSONObject>> call = RetrofitManager.getWalletApi().recharge(mParams);
        HttpHelper.getInstance().newCall(call, new ApiCallback<JSONObject>() {
            @Override
            public void onSuccess(boolean isFailure, JSONObject response) {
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
                // complete() is called from onCompleted whatever isSuccessful is, so the caller's
                // finishing step does not depend on the outcome.
                callback.complete();
            }
        });
    }

    @Override
    public void getAmountList(final BaseCallback<AmountInfoBean> callback) {
        // No request fields are added, so the sign is computed over whatever the builder itself
        // supplies.
        HashMap<String, String> mParams = ParamsBuilder.start().build();
        String sign = StringUtils.generateSign(mParams, AccountApi.SECRETKEY);
        mParams.put("sign", sign);
        Call<AmountInfoBean> call = RetrofitManager.getWalletApi().getAmountList(mParams);
        // AmountInfoBean is the whole response body type, so this uses newCallForAwfulBean rather
        // than newCall.
        HttpHelper.getInstance().newCallForAwfulBean(call, new ApiCallback<AmountInfoBean>() {
            @Override
            public void onSuccess(boolean isFailure, AmountInfoBean response) {
                callback.refreshData(response);
            }

            @Override
            public void onSuccessEmpty() {
                callback.showEmptyView();
            }

            @Override
            public void onFailed(int errno, String errmsg) {
                // This failure path both switches to the error view and shows errmsg as a toast;
                // showPayPopupWindow and getSubAccountStatus do only the former.
                callback.showErrorView();
                callback.showErrorToast(errmsg);
            }

            @Override
            public void onCompleted(boolean isSuccessful, String errmsg) {
                callback.complete();
            }
        });
    }

    @Override
    public void getSubAccountStatus(String child_uid, final BaseCallback<GetSubAccountStatusBean> callback) {
        //请求参数
        HashMap<String, String> mParams = ParamsBuilder.start().put("child_uid", child_uid).build();
        // Same sign-then-insert order as the other methods: the sign is computed from the
        // child_uid map and only then stored in it, so it never signs itself.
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
