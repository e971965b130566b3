/*
 * Serves the recharge screen with three wallet API calls: starting a payment for a child, loading
 * the list of recharge amounts, and reading the child's wallet sub-account status. Each builds a
 * parameter map, adds a sign computed from the map and AccountApi.SECRETKEY, and hands the call to
 * HttpHelper, whose outcomes go to the caller's BaseCallback as refreshData, showEmptyView or
 * showErrorView. showPayPopupWindow goes through newCall and receives the unwrapped JSONObject,
 * while the other two use newCallForAwfulBean with response beans of their own.
 */
package com.dratavia.wd.paibot.wallet.model.interactor.impl;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.wd.account.AccountApi;
import com.dratavia.wd.base.BaseCallback;
import com.dratavia.wd.base.BaseInteractorImpl;
import com.dratavia.wd.retrofit.ParamsBuilder;
import com.dratavia.wd.paibot.wallet.model.bean.AmountInfoBean;
import com.dratavia.wd.paibot.wallet.model.bean.AmountListBean;
import com.dratavia.wd.paibot.wallet.model.bean.GetSubAccountStatusBean;
import com.dratavia.wd.paibot.wallet.model.interactor.RechargeInteractor;
import com.dratavia.wd.retrofit.ApiCallback;
import com.dratavia.wd.retrofit.HttpHelper;
import com.dratavia.wd.retrofit.RetrofitBean;
import com.dratavia.wd.retrofit.RetrofitManager;
import com.sunnybear.library.util.StringUtils;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * 充值界面
 */
public class RechargeInteractorImpl extends BaseInteractorImpl implements RechargeInteractor {

    /**
     * 网络请求充值框
     *
     */
    @Override
    public void showPayPopupWindow(String childid,String total_fee,String dratavia_coin,String payment_type,String title,String body,String description,final BaseCallback<JSONObject> callback) {
        // Unlike the other wallet requests, this map starts from ParamsBuilder.gpush() rather than
        // start(). The sign below covers whatever that builder returns plus the seven fields.
        HashMap<String,String> mParams = ParamsBuilder.gpush()
                .put("child_uid",childid)
                .put("total_fee",total_fee)
                .put("dratavia_coin",dratavia_coin)
                .put("payment_type",payment_type)
                .put("title",title)
                .put("body",body)
                .put("description",description)
                .build();
        // Signing has to come after build() and before "sign" is put, so the sign covers the
        // builder's base fields and the seven payment values but not itself.
        String sign = StringUtils.generateSign(mParams, AccountApi.SECRETKEY);
        mParams.put("sign",sign);
        Call<RetrofitBean<JSONObject>> call = RetrofitManager.getWalletApi().recharge(mParams);
        HttpHelper.getInstance().newCall(call, new ApiCallback<JSONObject>() {
            @Override
            public void onSuccess(boolean intermediate, JSONObject jsonObject) {
                // The server's reply to the recharge request is passed on whole, without being
                // read here.
                callback.refreshData(jsonObject);
            }

            @Override
            public void onSuccessEmpty() {
                callback.showEmptyView();
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.showErrorView();
            }

            @Override
            public void onCompleted(boolean success, String msg) {

            }
        });
    }

    @Override
    public void getAmountList(final BaseCallback<List<AmountListBean>> callback) {
        // No request fields are added: the map holds only what ParamsBuilder.start() supplies,
        // then the sign, so the amount list does not depend on any child.
        HashMap<String,String> mParams = ParamsBuilder.start().build();
        String sign = StringUtils.generateSign(mParams,AccountApi.SECRETKEY);
        mParams.put("sign",sign);
        // The response is an AmountInfoBean (a RetrofitAwfulBean), so it is passed to
        // newCallForAwfulBean; its list is handed on.
        Call<AmountInfoBean> call = RetrofitManager.getWalletApi().getAmountList(mParams);
        HttpHelper.getInstance().newCallForAwfulBean(call, new ApiCallback<AmountInfoBean>() {
            @Override
            public void onSuccess(boolean intermediate, AmountInfoBean amountInfo) {
                // Only the bean's list reaches the caller, so any other fields of AmountInfoBean
                // are dropped here.
                callback.refreshData(amountInfo.getList());
            }

            @Override
            public void onSuccessEmpty() {
                callback.showEmptyView();
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.showErrorView();
            }

            @Override
            public void onCompleted(boolean success, String msg) {

            }
        });
    }

    @Override
    public void getSubAccountStatus(String childid, final BaseCallback<GetSubAccountStatusBean> callback) {
        // child_uid is the only request field; the reply comes back as a GetSubAccountStatusBean
        // and is passed on whole.
        HashMap<String,String> mParams = ParamsBuilder.start()
                .put("child_uid",childid)
                .build();
        String sign = StringUtils.generateSign(mParams,AccountApi.SECRETKEY);
        mParams.put("sign",sign);
        Call<GetSubAccountStatusBean> call = RetrofitManager.getWalletApi().getSubAccountStatus(mParams);
        HttpHelper.getInstance().newCallForAwfulBean(call, new ApiCallback<GetSubAccountStatusBean>() {
            @Override
            public void onSuccess(boolean intermediate, GetSubAccountStatusBean getSubAccountStatusBean) {
                callback.refreshData(getSubAccountStatusBean);
            }

            @Override
            public void onSuccessEmpty() {
                callback.showEmptyView();
            }

            @Override
            public void onFailed(int code, String msg) {
                // As in the other requests, the failure code and message are not forwarded, so the
                // caller cannot tell one failure from another.
                callback.showErrorView();
            }

            @Override
            public void onCompleted(boolean success, String msg) {

            }
        });
    }
}
