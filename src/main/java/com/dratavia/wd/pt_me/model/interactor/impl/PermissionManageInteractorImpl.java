/*
 * Sends signed requests about a child account's permission bindings to the bind-manage service and
 * passes each outcome to the caller's BaseCallback. Each request method builds a parameter map
 * with the global app id, the current login token and its own ids. It signs the map with the
 * account secret key and adds the result as "sign". It then hands the Retrofit call to the
 * HttpHelper singleton, whose ApiCallback forwards results to the callback.
 */
package com.dratavia.wd.pt_me.model.interactor.impl;

import com.dratavia.wd.GlobalApplication;
import com.dratavia.wd.account.AccountApi;
import com.dratavia.wd.account.AccountHelper;
import com.dratavia.wd.base.BaseCallback;
import com.dratavia.wd.base.BaseInteractorImpl;
import com.dratavia.wd.paibot.manage.model.bean.BindParent;
import com.dratavia.wd.paibot.manage.model.bean.CommonBindResponse;
import com.dratavia.wd.pt_me.model.interactor.PermissionManageInteractor;
import com.dratavia.wd.retrofit.ApiCallback;
import com.dratavia.wd.retrofit.HttpHelper;
import com.dratavia.wd.retrofit.RetrofitAwfulList;
import com.dratavia.wd.retrofit.RetrofitManager;
import com.sunnybear.library.util.StringUtils;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * 权限管理接口
 */

public class PermissionManageInteractorImpl extends BaseInteractorImpl implements PermissionManageInteractor {
    /**
     * Does nothing here, so no setup is needed before either request.
     */
    @Override
    public void subscribe() {

    }

    /**
     * 权限列表
     */
    @Override
    public void getBindParentList(String child_uid, String parent_uid, final BaseCallback<List<BindParent>> callback) {
        HashMap<String, String> mParams = new HashMap<>();
        mParams.put("appid", GlobalApplication.app_id);
        mParams.put("token", AccountHelper.getCurrentToken());
        mParams.put("child_uid", child_uid);
        mParams.put("parent_uid", parent_uid);

        // The signature covers only the entries put so far, so "sign" must be added after every
        // other parameter and before the call is built; a parameter put after this line would be
        // sent unsigned.
        String sign = StringUtils.generateSign(mParams, AccountApi.SECRETKEY);
        mParams.put("sign", sign);

        Call<RetrofitAwfulList<List<BindParent>>> call = RetrofitManager.getBindManageApi().bindParentList(mParams);

        // The list variant unwraps a list reply. An empty result reaches onSuccessEmpty, which
        // does nothing here, so the callback receives neither data nor an empty view.
        HttpHelper.getInstance().newCallForAwfulList(call, new ApiCallback<List<BindParent>>() {
            @Override
            public void onSuccess(boolean success, List<BindParent> response) {
                callback.refreshData(response);
            }

            @Override
            public void onSuccessEmpty() {

            }

            @Override
            public void onFailed(int code, String msg) {
                callback.showErrorToast(msg);
            }

            @Override
            public void onCompleted(boolean isSuccess, String msg) {
                // complete() is sent whatever isSuccess holds, so the caller is notified on the
                // success path and the failure path alike.
                callback.complete();
            }
        });
    }

    /**
     * 授予管理权限
     */
    @Override
    public void grantManagePermission(String child_uid, String admin_uid, String handle_uid, String handle_type, final BaseCallback<CommonBindResponse> callback) {
        // handle_type is passed through unchanged and is signed together with the three ids.
        HashMap<String, String> mParams = new HashMap<>();
        mParams.put("appid", GlobalApplication.app_id);
        mParams.put("token", AccountHelper.getCurrentToken());
        mParams.put("child_uid", child_uid);
        mParams.put("admin_uid", admin_uid);
        mParams.put("handle_uid", handle_uid);
        mParams.put("handle_type", handle_type);

        String sign = StringUtils.generateSign(mParams, AccountApi.SECRETKEY);
        mParams.put("sign", sign);

        Call<CommonBindResponse> call = RetrofitManager.getBindManageApi().handleAuthorize(mParams);

        HttpHelper.getInstance().newCallForAwfulBean(call, new ApiCallback<CommonBindResponse>() {
            @Override
            public void onSuccess(boolean success, CommonBindResponse response) {
                callback.refreshData(response);
            }

            // Unlike the list request, an empty reply here marks that there is no more data and
            // shows the empty view.
            @Override
            public void onSuccessEmpty() {
                callback.dataNoMore();
                callback.showEmptyView();
            }

            // A failure shows the error view and the server message as a toast; the code is
            // ignored.
            @Override
            public void onFailed(int code, String msg) {
                callback.showErrorView();
                callback.showErrorToast(msg);
            }

            @Override
            public void onCompleted(boolean isSuccess, String msg) {
                callback.complete();
            }
        });
    }
}
