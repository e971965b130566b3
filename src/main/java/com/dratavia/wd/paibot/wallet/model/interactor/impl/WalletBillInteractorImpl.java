/*
 * Fetches a child's bill entries for a given period and direction from the wallet service. Request
 * fields are gathered into a map and signed with AccountApi.SECRETKEY. The call from
 * RetrofitManager's wallet API then runs through the HttpHelper singleton, and an ApiCallback
 * relays the outcome to the caller's BaseCallback.
 */
package com.dratavia.wd.paibot.wallet.model.interactor.impl;

import com.dratavia.wd.account.AccountApi;
import com.dratavia.wd.base.BaseCallback;
import com.dratavia.wd.base.BaseInteractorImpl;
import com.dratavia.wd.paibot.wallet.model.bean.OrderInquiryBean;
import com.dratavia.wd.paibot.wallet.model.interactor.WalletBillInteractor;
import com.dratavia.wd.retrofit.ApiCallback;
import com.dratavia.wd.retrofit.HttpHelper;
import com.dratavia.wd.retrofit.ParamsBuilder;
import com.dratavia.wd.retrofit.RetrofitBean;
import com.dratavia.wd.retrofit.RetrofitManager;
import com.sunnybear.library.util.StringUtils;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class WalletBillInteractorImpl extends BaseInteractorImpl implements WalletBillInteractor {

    @Override
    public void getOrderInfo(String child_uid, String year_start, String month_start,
                             String month_item, String the_type, final BaseCallback<List<OrderInquiryBean>> callback) {
        // status_type is fixed to DONE here rather than taken from the caller, so every request
        // from this method asks for that status.
        HashMap<String, String> mParams = ParamsBuilder.start().put("child_uid", child_uid).put("year_start", year_start)
                .put("month_start", month_start).put("month_item", month_item).put("the_type", the_type).put("status_type", "DONE").build();
        // The sign is computed over the map before any sign entry exists, so it covers the fields
        // put above; a field added after this line would be sent outside the signature.
        String sign = StringUtils.generateSign(mParams, AccountApi.SECRETKEY);
        mParams.put("sign", sign);
        Call<RetrofitBean<List<OrderInquiryBean>>> call = RetrofitManager.getWalletApi().orderInquiry(mParams);
        HttpHelper.getInstance().newCall(call, new ApiCallback<List<OrderInquiryBean>>() {
            @Override
            public void onSuccess(boolean isFailure, List<OrderInquiryBean> response) {
                callback.refreshData(response);
            }

            @Override
            public void onSuccessEmpty() {
                callback.showEmptyView();
            }

            @Override
            public void onFailed(int errno, String errmsg) {
                // A failure only switches the caller to its error view; no toast with errmsg is
                // shown here.
                callback.showErrorView();
            }

            @Override
            public void onCompleted(boolean isSuccessful, String errmsg) {
                // complete() is forwarded whatever isSuccessful holds, so the caller's finishing
                // step does not depend on the outcome.
                callback.complete();
            }
        });
    }
}
