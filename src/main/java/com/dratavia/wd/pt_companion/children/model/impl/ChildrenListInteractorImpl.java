/*
 * Fetches the child list over Retrofit and turns each HttpHelper outcome into calls on the
 * caller's BaseCallback. getMyChildren builds the request parameters, creates the call and hands
 * it to HttpHelper with an ApiCallback. Data goes to refreshData. An empty result goes to
 * dataNoMore and then showEmptyView. A failure goes to showErrorView and then showErrorToast.
 * Completion, whatever its cause, goes to complete.
 */
package com.dratavia.wd.pt_companion.children.model.impl;

import com.dratavia.wd.base.BaseCallback;
import com.dratavia.wd.model.ChildInfo;
import com.dratavia.wd.pt_companion.children.model.ChildrenListInteractor;
import com.dratavia.wd.retrofit.ApiCallback;
import com.dratavia.wd.retrofit.HttpHelper;
import com.dratavia.wd.retrofit.ParamsBuilder;
import com.dratavia.wd.retrofit.RetrofitBean;
import com.dratavia.wd.retrofit.RetrofitManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class ChildrenListInteractorImpl implements ChildrenListInteractor{

    @Override
    public void getMyChildren(final BaseCallback<List<ChildInfo>> callback) {
        // No request-specific parameters are added before build.
        final Map<String, String> map = ParamsBuilder.start().build();

        Call<RetrofitBean<ArrayList<ChildInfo>>> call = RetrofitManager.getWeiDuApi().getMyChildren(map);

        HttpHelper.getInstance().newCall(call, new ApiCallback<List<ChildInfo>>() {

            @Override
            public void onSuccess(boolean isEntity, List<ChildInfo> response) {
                callback.refreshData(response);
            }

            @Override
            public void onSuccessEmpty() {
                callback.dataNoMore();
                callback.showEmptyView();
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                callback.showErrorView();
                callback.showErrorToast(errorMsg);
            }

            @Override
            public void onCompleted(boolean isCanceled, String errorMessage) {
                callback.complete();
            }
        });
    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void onDestroy() {

    }
}
