/*
 * Sends five wallet requests about a child's purchase bills: listing them, deleting one, paying
 * one, reading an order's status and changing a request's status. Each method puts its fields in a
 * map, computes a sign over it with AccountApi.SECRETKEY and stores that under "sign". It then
 * sends the call from RetrofitManager.getWalletApi() through the HttpHelper singleton. List and
 * JSONObject results come wrapped in RetrofitBean and go through newCall. RetrofitAwfulBean and
 * OrderStatusBean are whole response bodies and go through newCallForAwfulBean.
 */
package com.dratavia.wd.paibot.wallet.model.interactor.impl;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.wd.account.AccountApi;
import com.dratavia.wd.base.BaseCallback;
import com.dratavia.wd.base.BaseInteractorImpl;
import com.dratavia.wd.paibot.wallet.model.bean.OrderStatusBean;
import com.dratavia.wd.paibot.wallet.model.bean.PurchaseRequestListBean;
import com.dratavia.wd.paibot.wallet.model.interactor.WalletRequestInteractor;
import com.dratavia.wd.retrofit.ApiCallback;
import com.dratavia.wd.retrofit.HttpHelper;
import com.dratavia.wd.retrofit.ParamsBuilder;
import com.dratavia.wd.retrofit.RetrofitAwfulBean;
import com.dratavia.wd.retrofit.RetrofitBean;
import com.dratavia.wd.retrofit.RetrofitManager;
import com.sunnybear.library.util.StringUtils;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class WalletRequestInteractorImpl extends BaseInteractorImpl implements WalletRequestInteractor {

    @Override
    public void getParentGetBillList(String child_uid, final BaseCallback<List<PurchaseRequestListBean>> callback) {
        HashMap<String, String> mParams = ParamsBuilder.start().put("child_uid", child_uid).build();
        String sign = StringUtils.generateSign(mParams, AccountApi.SECRETKEY);
        mParams.put("sign", sign);

        Call<RetrofitBean<List<PurchaseRequestListBean>>> call = RetrofitManager.getWalletApi().getParentGetBillList(mParams);
        // newCall takes the RetrofitBean-wrapped list call; the ApiCallback is typed with the
        // inner List, which refreshData passes on unchanged.
        HttpHelper.getInstance().newCall(call, new ApiCallback<List<PurchaseRequestListBean>>() {
            @Override
            public void onSuccess(boolean isFailure, List<PurchaseRequestListBean> response) {
                callback.refreshData(response);
            }

            @Override
            public void onSuccessEmpty() {
                callback.showEmptyView();
            }

            @Override
            public void onFailed(int errno, String errmsg) {
                // A failed list load shows the error view without a toast, whereas the delete,
                // pay, status and change-status calls also toast errmsg.
                callback.showErrorView();
            }

            @Override
            public void onCompleted(boolean isSuccessful, String errmsg) {
                callback.complete();
            }
        });
    }

    @Override
    public void deletePurchaseBill(String child_uid, String out_trade_no, final BaseCallback<RetrofitAwfulBean> callback) {
        HashMap<String, String> mParams = ParamsBuilder.start().put("child_uid", child_uid).build();
        // out_trade_no is put after build() but before signing, so it is still covered by the
        // sign; moving it below the sign line would send it unsigned.
        mParams.put("out_trade_no", out_trade_no);
        String sign = StringUtils.generateSign(mParams, AccountApi.SECRETKEY);
        mParams.put("sign", sign);

        // getDeleteBill returns the bare RetrofitAwfulBean body, hence newCallForAwfulBean and a
        // callback typed with that bean.
        Call<RetrofitAwfulBean> call = RetrofitManager.getWalletApi().getDeleteBill(mParams);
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
                // Failure updates the error view first and then shows the server's errmsg as a
                // toast.
                callback.showErrorToast(errmsg);
            }

            @Override
            public void onCompleted(boolean isSuccessful, String errmsg) {
                callback.complete();
            }
        });
    }

    @Override
    public void getPayBill(String child_uid, String total_fee, String dratavia_coin,
                           String payment_type, String title, String body,
                           String out_trade_no, final BaseCallback<JSONObject> callback) {
        // The fields match the recharge request in WalletInteractorImpl, except that out_trade_no
        // replaces description and the builder is start(), not gpush().
        HashMap<String, String> mParams = ParamsBuilder.start().put("child_uid", child_uid)
                .put("total_fee", total_fee).put("dratavia_coin", dratavia_coin).put("payment_type", payment_type)
                .put("title", title).put("body", body).put("out_trade_no", out_trade_no).build();
        String sign = StringUtils.generateSign(mParams, AccountApi.SECRETKEY);
        mParams.put("sign", sign);

        // getParentPayBill's body is a RetrofitBean wrapping a JSONObject, so newCall is used and
        // refreshData receives the JSONObject.
        Call<RetrofitBean<JSONObject>> call = RetrofitManager.getWalletApi().getParentPayBill(mParams);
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
                callback.showErrorToast(errmsg);

            }

            @Override
            public void onCompleted(boolean isSuccessful, String errmsg) {
                callback.complete();
            }
        });
    }

    @Override
    public void getOrderStatus(String child_uid, String out_trade_no, final BaseCallback<OrderStatusBean> callback) {
        HashMap<String, String> mParams = ParamsBuilder.start().put("child_uid", child_uid)
                .put("out_trade_no", out_trade_no).build();
        // The sign is computed inline and put into the same map; Java evaluates generateSign
        // before put runs, so the map still lacks sign while it is being signed.
        mParams.put("sign", StringUtils.generateSign(mParams, AccountApi.SECRETKEY));
        Call<OrderStatusBean> call = RetrofitManager.getWalletApi().getOrderStatus(mParams);
        HttpHelper.getInstance().newCallForAwfulBean(call, new ApiCallback<OrderStatusBean>() {
            @Override
            public void onSuccess(boolean isFailure, OrderStatusBean response) {
                callback.refreshData(response);
            }

            @Override
            public void onSuccessEmpty() {
                callback.showEmptyView();
            }

            @Override
            public void onFailed(int errno, String errmsg) {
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
    public void getRequestStatus(String child_uid, String change_status, String out_trade_no, final BaseCallback<JSONObject> callback) {
        // change_status is put as the caller gives it; whatever string arrives is signed and sent
        // as the requested status.
        HashMap<String, String> mParams = ParamsBuilder.start().put("child_uid", child_uid)
                .put("change_status", change_status).put("out_trade_no", out_trade_no).build();

        String sign = StringUtils.generateSign(mParams, AccountApi.SECRETKEY);
        mParams.put("sign", sign);

        // Unlike getOrderStatus, this status call's response is RetrofitBean-wrapped, so it uses
        // newCall and yields a JSONObject.
        Call<RetrofitBean<JSONObject>> call = RetrofitManager.getWalletApi().getRequestStatus(mParams);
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
                callback.showErrorToast(errmsg);

            }

            @Override
            public void onCompleted(boolean isSuccessful, String errmsg) {
                // complete() is forwarded whatever isSuccessful holds.
                callback.complete();
            }
        });
    }

}
