/*
 * Sends the parent's changes to a child's wallet sub-account: its limit settings and a password
 * clear. Both methods put child_uid and clear_passwd in a parameter map, sign it with
 * AccountApi.SECRETKEY, and send it through newCallForAwfulBean, so the caller's BaseCallback gets
 * the whole RetrofitAwfulBean on success, showEmptyView on an empty reply and showErrorView on
 * failure.
 */
package com.dratavia.wd.paibot.wallet.model.interactor.impl;

import com.dratavia.wd.account.AccountApi;
import com.dratavia.wd.base.BaseCallback;
import com.dratavia.wd.base.BaseInteractorImpl;
import com.dratavia.wd.retrofit.ParamsBuilder;
import com.dratavia.wd.paibot.wallet.model.interactor.SubAccountInteractor;
import com.dratavia.wd.retrofit.ApiCallback;
import com.dratavia.wd.retrofit.HttpHelper;
import com.dratavia.wd.retrofit.RetrofitAwfulBean;
import com.dratavia.wd.retrofit.RetrofitManager;
import com.sunnybear.library.util.StringUtils;

import java.util.HashMap;

import retrofit2.Call;

/**
 * 钱包子账户管理数据层
 */
public class SubAccountInteractorImpl extends BaseInteractorImpl implements SubAccountInteractor {


    @Override
    public void setSubAccountInfo(String child_uid,String limit_status, String clear_passwd, String month_limit, String day_limit,final BaseCallback<RetrofitAwfulBean> callback) {
        // limit_status, month_limit and day_limit are sent as the caller gives them, with no
        // parsing or range check; the parent password in clear_passwd travels in the same signed
        // map.
        HashMap<String,String> mParams = ParamsBuilder.start()
                .put("child_uid",child_uid)
                .put("limit_status",limit_status)
                .put("clear_passwd",clear_passwd)
                .put("month_limit",month_limit)
                .put("day_limit",day_limit)
                .build();
        String sign = StringUtils.generateSign(mParams, AccountApi.SECRETKEY);
        mParams.put("sign",sign);
        Call<RetrofitAwfulBean> call = RetrofitManager.getWalletApi().getSetSubAccountInfo(mParams);
        HttpHelper.getInstance().newCallForAwfulBean(call, new ApiCallback<RetrofitAwfulBean>() {
            @Override
            public void onSuccess(boolean intermediate, RetrofitAwfulBean retrofitAwfulBean) {
                // The reply bean is passed on unread; whether the settings took effect is for the
                // caller to read from it.
                callback.refreshData(retrofitAwfulBean);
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
    public void clearPasswd(String child_uid,String clear_passwd, final BaseCallback<RetrofitAwfulBean> callback) {
        // Only the child and the parent's password are sent; no limit fields go with this request.
        HashMap<String,String> mParams = ParamsBuilder.start()
                .put("child_uid",child_uid)
                .put("clear_passwd",clear_passwd)
                .build();
        String sign = StringUtils.generateSign(mParams,AccountApi.SECRETKEY);
        mParams.put("sign",sign);
        Call<RetrofitAwfulBean> call = RetrofitManager.getWalletApi().clearPassword(mParams);
        HttpHelper.getInstance().newCallForAwfulBean(call, new ApiCallback<RetrofitAwfulBean>() {
            @Override
            public void onSuccess(boolean intermediate, RetrofitAwfulBean retrofitAwfulBean) {
                callback.refreshData(retrofitAwfulBean);
            }

            @Override
            public void onSuccessEmpty() {
                callback.showEmptyView();
            }

            @Override
            public void onFailed(int code, String msg) {
                // The failure code and message stop here; the caller only sees showErrorView.
                callback.showErrorView();
            }

            @Override
            public void onCompleted(boolean success, String msg) {

            }
        });
    }
}
