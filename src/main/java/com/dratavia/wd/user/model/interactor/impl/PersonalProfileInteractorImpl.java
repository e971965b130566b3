/*
 * Sends new profile text to the server and relays the outcome to the caller's BaseCallback. It
 * follows the same path as the nickname upload: build the parameter map, create the getUserInfo
 * call and run it through HttpHelper. Success, empty success and failure map to refreshData,
 * showEmptyView, and showErrorView plus showErrorToast.
 */
package com.dratavia.wd.user.model.interactor.impl;

import com.dratavia.wd.base.BaseCallback;
import com.dratavia.wd.base.BaseInteractorImpl;
import com.dratavia.wd.model.UserInfo;
import com.dratavia.wd.retrofit.ApiCallback;
import com.dratavia.wd.retrofit.HttpHelper;
import com.dratavia.wd.retrofit.ParamsBuilder;
import com.dratavia.wd.retrofit.RetrofitBean;
import com.dratavia.wd.retrofit.RetrofitManager;
import com.dratavia.wd.user.model.interactor.PersonalProfileInteractor;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class PersonalProfileInteractorImpl extends BaseInteractorImpl implements PersonalProfileInteractor {

    @Override
    public void upload(String etIntro, final BaseCallback<List<UserInfo>> callback) {
        // The text goes out under the key profile.
        HashMap<String, String> mParams = ParamsBuilder.start().put("profile", etIntro)
                .build();

        Call<RetrofitBean<List<UserInfo>>> call = RetrofitManager.getWeiDuApi().getUserInfo(mParams);
        HttpHelper.getInstance().newCall(call, new ApiCallback<List<UserInfo>>() {
            @Override
            public void onSuccess(boolean isIntermediate, List<UserInfo> response) {
                callback.refreshData(response);
            }

            @Override
            public void onSuccessEmpty() {
                callback.showEmptyView();
            }

            @Override
            public void onFailed(int code, String msg) {
                // A failure first switches to the error view, then shows the server message as
                // given, with no code-specific rewriting.
                callback.showErrorView();
                callback.showErrorToast(msg);
            }

            @Override
            public void onCompleted(boolean isCaching, String msg) {

            }
        });
    }
}
