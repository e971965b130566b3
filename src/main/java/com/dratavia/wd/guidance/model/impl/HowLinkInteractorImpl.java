/*
 * Implements the model call by sending the getHowLink Retrofit request through HttpHelper and
 * turning each ApiCallback outcome into the matching BaseCallback method, so the presenter never
 * handles Retrofit types.
 */
package com.dratavia.wd.guidance.model.impl;

import com.dratavia.wd.base.BaseCallback;
import com.dratavia.wd.base.BaseInteractorImpl;
import com.dratavia.wd.guidance.model.HowLinkInteractor;
import com.dratavia.wd.retrofit.ApiCallback;
import com.dratavia.wd.retrofit.HttpHelper;
import com.dratavia.wd.retrofit.RetrofitBean;
import com.dratavia.wd.retrofit.RetrofitManager;

import retrofit2.Call;

/**
 *
 * 如何与看看绑定,交互类实现类
 */
public class HowLinkInteractorImpl extends BaseInteractorImpl implements HowLinkInteractor {

    /**
     * 获取绑定介绍数据
     */
    @Override
    public void getBindIntroduce(final BaseCallback<String> baseCallback) {
        // The Call is only built here; it is HttpHelper.newCall that runs it.
        Call<RetrofitBean<String>> call = RetrofitManager.getWeiDuApi().getHowLink();
        HttpHelper.getInstance().newCall(call, new ApiCallback<String>() {
            @Override
            public void onSuccess(boolean formerlyData, String data) {
                // The data string is passed on unchanged, and formerlyData is ignored.
                baseCallback.refreshData(data);
            }

            @Override
            public void onSuccessEmpty() {
                baseCallback.showEmptyView();
            }

            @Override
            public void onFailed(int code, String msg) {
                // A failure first switches to the error view, then passes the server message on
                // for a toast.
                baseCallback.showErrorView();
                baseCallback.showErrorToast(msg);
            }

            @Override
            public void onCompleted(boolean isSuccess, String msg) {

            }
        });
    }
}
