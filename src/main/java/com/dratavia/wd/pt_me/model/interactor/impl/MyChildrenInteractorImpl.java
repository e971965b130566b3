/*
 * Fetches the user's children, removes a child-parent binding, and refreshes the children from the
 * server. The list and refresh calls go through the shared HTTP helper and report to a callback.
 * The delete call builds its own signed parameter map and returns an Observable scheduled on the
 * IO and main threads. Cleanup hooks are empty, so nothing is held between calls.
 */
package com.dratavia.wd.pt_me.model.interactor.impl;

import com.dratavia.wd.GlobalApplication;
import com.dratavia.wd.account.AccountApi;
import com.dratavia.wd.account.AccountHelper;
import com.dratavia.wd.base.BaseCallback;
import com.dratavia.wd.base.BaseInteractorImpl;
import com.dratavia.wd.model.ChildInfo;
import com.dratavia.wd.paibot.manage.model.bean.CommonBindResponse;
import com.dratavia.wd.pt_me.model.interactor.MyChildrenInteractor;
import com.dratavia.wd.retrofit.ApiCallback;
import com.dratavia.wd.retrofit.HttpHelper;
import com.dratavia.wd.retrofit.ParamsBuilder;
import com.dratavia.wd.retrofit.RetrofitBean;
import com.dratavia.wd.retrofit.RetrofitManager;
import com.sunnybear.library.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 实现宝贝MVP下的数据处理Interactor层接口
 */
public class MyChildrenInteractorImpl extends BaseInteractorImpl implements MyChildrenInteractor {

    /**
     * Empty, since these calls keep no subscriptions.
     */
    @Override
    public void unSubscribe() {
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void getMyChildren(final BaseCallback<List<ChildInfo>> callback) {
        // No extra parameters; the builder supplies whatever common fields it adds.
        Map<String, String> map = ParamsBuilder.start().build();
        Call<RetrofitBean<ArrayList<ChildInfo>>> call = RetrofitManager.getWeiDuApi().getMyChildren(map);
        // This call passes the class's simple name as an extra argument to newCall; the refresh
        // call below does not.
        HttpHelper.getInstance().newCall(call, new ApiCallback<List<ChildInfo>>() {
            @Override
            public void onSuccess(boolean fromCache, List<ChildInfo> response) {
                callback.refreshData(response);
            }

            @Override
            public void onSuccessEmpty() {
                callback.dataNoMore();
                callback.showEmptyView();
            }

            @Override
            public void onFailed(int errorCode, String message) {
                callback.showErrorView();
                callback.showErrorToast(message);
            }

            @Override
            public void onCompleted(boolean success, String message) {
                callback.complete();
            }
        }, getClass().getSimpleName());
    }

    @Override
    public Observable<CommonBindResponse> deleteChildren(String child_uid, String parent_uid) {
        // These parameters are built by hand rather than with ParamsBuilder, so app id and token
        // are added explicitly.
        HashMap<String,String> mParams;
        mParams = new HashMap<>();
        mParams.put("appid",GlobalApplication.app_id);
        mParams.put("token", AccountHelper.getCurrentToken());
        mParams.put("child_uid", child_uid);
        mParams.put("parent_uid", parent_uid);
        // The signature is computed over the map before "sign" is added, so it covers only app id,
        // token and both uids.
        String sign = StringUtils.generateSign(mParams, AccountApi.SECRETKEY);
        mParams.put("sign", sign);

        // Work runs on the IO scheduler and results come back on the Android main thread; nothing
        // happens until the caller subscribes.
        return RetrofitManager.getBindManageApi().cancelBind(mParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void refreshChildren(final BaseCallback<List<String>> callback) {
        Map<String, String> map = ParamsBuilder.start().build();
        // The response is a list of strings passed straight to refreshData.
        Call<RetrofitBean<List<String>>> call = RetrofitManager.getWeiDuApi().refreshChildren(map);
        HttpHelper.getInstance().newCall(call, new ApiCallback<List<String>>() {
            @Override
            public void onSuccess(boolean fromCache, List<String> response) {
                callback.refreshData(response);
            }

            @Override
            public void onSuccessEmpty() {
                // As with the children list, an empty result ends paging and shows the empty view.
                callback.dataNoMore();
                callback.showEmptyView();
            }

            @Override
            public void onFailed(int errorCode, String message) {
                callback.showErrorView();
                callback.showErrorToast(message);
            }

            @Override
            public void onCompleted(boolean success, String message) {
                callback.complete();
            }
        });
    }

}
