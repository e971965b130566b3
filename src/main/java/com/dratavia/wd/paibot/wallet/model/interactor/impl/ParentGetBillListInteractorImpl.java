/*
 * Backs the parent's bill page: loading a child's purchase requests, deleting one by trade number,
 * and paying one. Each method builds a parameter map keyed on child_uid, adds a sign made from the
 * map and AccountApi.SECRETKEY, sends it through RetrofitManager's wallet API and lets HttpHelper
 * report back. Results reach the caller's BaseCallback the same way in all three: data to
 * refreshData, an empty answer to showEmptyView, a failure to showErrorView. The list and pay
 * calls use newCall, whose callback receives the payload rather than the RetrofitBean wrapper,
 * while delete uses newCallForAwfulBean and hands on the whole RetrofitAwfulBean.
 */
package com.dratavia.wd.paibot.wallet.model.interactor.impl;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.wd.account.AccountApi;
import com.dratavia.wd.base.BaseCallback;
import com.dratavia.wd.base.BaseInteractorImpl;
import com.dratavia.wd.retrofit.ParamsBuilder;
import com.dratavia.wd.paibot.wallet.model.bean.PurchaseRequestListBean;
import com.dratavia.wd.paibot.wallet.model.interactor.ParentGetBillListInteractor;
import com.dratavia.wd.retrofit.ApiCallback;
import com.dratavia.wd.retrofit.HttpHelper;
import com.dratavia.wd.retrofit.RetrofitAwfulBean;
import com.dratavia.wd.retrofit.RetrofitBean;
import com.dratavia.wd.retrofit.RetrofitManager;
import com.sunnybear.library.util.StringUtils;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * 家长请求账单页
 *
 */
public class ParentGetBillListInteractorImpl extends BaseInteractorImpl implements ParentGetBillListInteractor {


    @Override
    public void getParentGetBillList(String childid, final BaseCallback<List<PurchaseRequestListBean>> callback) {
        // Only child_uid is sent besides the sign, so which bills come back depends on the child
        // alone.
        HashMap<String, String> mParams = ParamsBuilder.start()
                .put( "child_uid", childid )
                .build();
        String sign = StringUtils.generateSign( mParams, AccountApi.SECRETKEY );
        mParams.put( "sign", sign );
        Call<RetrofitBean<List<PurchaseRequestListBean>>> call = RetrofitManager.getWalletApi().getParentGetBillList( mParams );
        // The intermediate flag from onSuccess is not used; each success, intermediate or not,
        // replaces the caller's data through refreshData.
        HttpHelper.getInstance().newCall( call, new ApiCallback<List<PurchaseRequestListBean>>() {
            @Override
            public void onSuccess(boolean intermediate, List<PurchaseRequestListBean> purchaseRequestListBeen) {
                callback.refreshData( purchaseRequestListBeen );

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
        } );
    }

    @Override
    public void deletePurchaseBill(String childid,String out_trade_no, final BaseCallback<RetrofitAwfulBean> callback) {
        HashMap<String, String> mParams = ParamsBuilder.start()
                .put( "child_uid", childid )
                .build();
        String sign = StringUtils.generateSign( mParams, AccountApi.SECRETKEY );
        mParams.put( "sign", sign );
        mParams.put("out_trade_no",out_trade_no);
        Call<RetrofitAwfulBean> call = RetrofitManager.getWalletApi().getDeleteBill( mParams );
        // The reply to a delete is a bare RetrofitAwfulBean, so the whole bean goes to refreshData
        // and the caller reads the outcome from it.
        HttpHelper.getInstance().newCallForAwfulBean( call, new ApiCallback<RetrofitAwfulBean>() {
            @Override
            public void onSuccess(boolean intermediate, RetrofitAwfulBean retrofitAwfulBean) {
                callback.refreshData( retrofitAwfulBean );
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
        } );

    }

    /**
     * Pays a bill. total_fee and dratavia_coin are both sent as the caller's strings, with no parsing
     * or range check here.
     */
    @Override
    public void getPayBill(String child_uid, String total_fee, String dratavia_coin, String payment_type, String title, String body, String out_trade_no, final BaseCallback<JSONObject> callback) {
        // All seven values, including out_trade_no naming the bill being paid, are put in before
        // signing, so each of them is covered by the sign.
        HashMap<String,String> mParams = ParamsBuilder.start()
                .put("child_uid", child_uid)
                .put("total_fee", total_fee)
                .put("dratavia_coin",dratavia_coin)
                .put("payment_type",payment_type)
                .put("title",title)
                .put("body",body)
                .put("out_trade_no",out_trade_no)
                .build();
        String sign = StringUtils.generateSign( mParams, AccountApi.SECRETKEY );
        mParams.put( "sign", sign );
        Call<RetrofitBean<JSONObject>> call = RetrofitManager.getWalletApi().getParentPayBill( mParams );
        HttpHelper.getInstance().newCall( call, new ApiCallback<JSONObject>() {
            @Override
            public void onSuccess(boolean intermediate, JSONObject jsonObject) {
                // The JSONObject is passed on unread; what it holds depends on the server's pay
                // response and is left to the caller.
                callback.refreshData( jsonObject );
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
        } );
    }
}
