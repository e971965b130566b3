/*
 * Asks the wallet API for a child's completed orders in a chosen period and type, and turns the
 * answer into view updates. getOrderInfo builds a parameter map, signs it with
 * AccountApi.SECRETKEY, sends it through the wallet API with HttpHelper, and maps the three
 * outcomes onto the caller's BaseCallback: a list goes to refreshData, an empty result to
 * showEmptyView and a failure to showErrorView.
 */
package com.dratavia.wd.paibot.wallet.model.interactor.impl;

import com.dratavia.wd.account.AccountApi;
import com.dratavia.wd.base.BaseCallback;
import com.dratavia.wd.base.BaseInteractorImpl;
import com.dratavia.wd.retrofit.ParamsBuilder;
import com.dratavia.wd.paibot.wallet.model.bean.OrderInquiryBean;
import com.dratavia.wd.paibot.wallet.model.interactor.OrderInquiryInteractor;
import com.dratavia.wd.retrofit.ApiCallback;
import com.dratavia.wd.retrofit.HttpHelper;
import com.dratavia.wd.retrofit.RetrofitBean;
import com.dratavia.wd.retrofit.RetrofitManager;
import com.sunnybear.library.util.StringUtils;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * 订单查询
 *
 */
public class OrderInquiryInteractorImpl extends BaseInteractorImpl implements OrderInquiryInteractor{


    @Override
    public void getOrderInfo(String childid, String year_start, String month_start,String month_item,String the_type, final BaseCallback<List<OrderInquiryBean>> callback) {
        // status_type is fixed at "DONE" here, so callers cannot ask for orders in other states;
        // the five caller values are passed through as strings with no checks.
        HashMap<String,String> mParams = ParamsBuilder.start()
                .put("child_uid",childid)
                .put("year_start",year_start)
                .put("month_start",month_start)
                .put("month_item",month_item)
                .put("the_type",the_type)
                .put("status_type","DONE")
                .build();
        // The sign is computed before it is added, so the map it covers holds only the request
        // fields and not the sign itself.
        String sign = StringUtils.generateSign(mParams, AccountApi.SECRETKEY);
        mParams.put("sign",sign);
        Call<RetrofitBean<List<OrderInquiryBean>>> call = RetrofitManager.getWalletApi().orderInquiry(mParams);
        HttpHelper.getInstance().newCall(call, new ApiCallback<List<OrderInquiryBean>>() {

            @Override
            public void onSuccess(boolean intermediate, List<OrderInquiryBean> orderInquiryBeans) {
                callback.refreshData(orderInquiryBeans);
            }

            @Override
            public void onSuccessEmpty() {
                callback.showEmptyView();
            }

            @Override
            public void onFailed(int code, String msg) {
                // The error code and message are dropped; the view only learns that the request
                // failed.
                callback.showErrorView();
            }

            @Override
            public void onCompleted(boolean success, String msg) {

            }
        });
    }

}
