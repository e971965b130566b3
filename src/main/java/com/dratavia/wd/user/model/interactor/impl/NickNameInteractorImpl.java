/*
 * Sends a nickname change to the server and turns the outcome into calls on the caller's
 * BaseCallback. upload builds a one-entry parameter map, gets a getUserInfo call for it from
 * RetrofitManager's API and hands that call to the shared HttpHelper. The ApiCallback results then
 * map onto the callback: success goes to refreshData, an empty success to showEmptyView, and a
 * failure to showErrorView followed by showErrorToast.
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
import com.dratavia.wd.user.model.interactor.NickNameInteractor;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class NickNameInteractorImpl extends BaseInteractorImpl implements NickNameInteractor {


    @Override
    public void upload(String etIntro, final BaseCallback<List<UserInfo>> callback) {
        // The typed value is sent under the key nick_name, whatever the parameter is called here.
        HashMap<String, String> mParams = ParamsBuilder.start().put("nick_name", etIntro)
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
                callback.showErrorView();
                // Error code 611 has its server message replaced with a fixed nickname-taken text,
                // and every other code passes its message through unchanged.
                if(611==code){
                    msg = "这个昵称太热门，已经被使用啰";
                }
                callback.showErrorToast(msg);
            }

            @Override
            public void onCompleted(boolean isCaching, String msg) {

            }
        });
    }
}
