/*
 * Loads and edits the profile of one child account that belongs to the logged-in parent. initData
 * takes the child uid from a ChildInfo in the bundle and the parent uid from the current account.
 * Each request method builds a signed parameter map from those ids and sends it, then passes the
 * parsed response to callback.refreshData on success or the message to callback.showErrorToast on
 * failure.
 */
package com.dratavia.wd.paibot.manage.model.interactor.impl;

import android.os.Bundle;

import com.dratavia.wd.GlobalApplication;
import com.dratavia.wd.account.AccountApi;
import com.dratavia.wd.account.AccountHelper;
import com.dratavia.wd.base.BaseCallback;
import com.dratavia.wd.base.BaseInteractorImpl;
import com.dratavia.wd.model.ChildInfo;
import com.dratavia.wd.paibot.manage.model.bean.CommonBindResponse;
import com.dratavia.wd.paibot.manage.model.bean.GetChildInfo;
import com.dratavia.wd.paibot.manage.model.interactor.ModifyChildInfoInteractor;
import com.dratavia.wd.retrofit.ApiCallback;
import com.dratavia.wd.retrofit.HttpHelper;
import com.dratavia.wd.retrofit.RetrofitManager;
import com.sunnybear.library.util.StringUtils;

import java.net.URLEncoder;
import java.util.HashMap;

import retrofit2.Call;

/**
 * 修改拍拍号接口交互处理
 */
public class ModifyChildInfoInteractorImpl extends BaseInteractorImpl implements ModifyChildInfoInteractor {

    private String parent_uid;
    private String child_uid;

    @Override
    public void initData(Bundle bundle) {
        parent_uid = AccountHelper.getCurrentUid();
        if (bundle != null) {
            // The bundle must contain "bundle_child_info", because getCid() is called on it with
            // no null check; with a null bundle, child_uid stays null.
            ChildInfo childInfo = (ChildInfo) bundle.getSerializable("bundle_child_info");
            child_uid = childInfo.getCid();
        }
    }

    @Override
    public void updateChildInfo(String nick_name,
                                String birthday,
                                String relation_ship,
                                String gender,
                                String ext,
                                String hash,
                                String height,
                                String weight,
                                final BaseCallback<CommonBindResponse> callback) {
        HashMap<String, String> mParams = new HashMap<>();
        mParams.put("appid", GlobalApplication.app_id);
        mParams.put("token", AccountHelper.getCurrentToken());
        mParams.put("child_uid", child_uid);
        mParams.put("parent_uid", parent_uid);
        // The name is sent under two keys, nick_name and nickname; both are URL-encoded for
        // signing and swapped for the raw name once the sign is made.
        mParams.put("nick_name", URLEncoder.encode(nick_name));
        mParams.put("nickname", URLEncoder.encode(nick_name));
        mParams.put("birthday", birthday);
        mParams.put("relation_ship", relation_ship);
        mParams.put("gender", gender);
        // ext and hash are left out when empty, so an empty value neither enters the signature nor
        // gets sent.
        if (!StringUtils.isEmpty(ext)) {
            mParams.put("ext", ext);
        }
        if (!StringUtils.isEmpty(hash)) {
            mParams.put("hash", hash);
        }

        // A null or empty height or weight becomes "", so both keys are always signed and sent;
        // for example, height=null is sent as height="".
        if (!StringUtils.isEmpty(height)) {
            mParams.put("height", height);
        } else {
            mParams.put("height", "");
        }
        if (!StringUtils.isEmpty(weight)) {
            mParams.put("weight", weight);
        } else {
            mParams.put("weight", "");
        }
        // The sign covers every entry present at this point, including the encoded names; the two
        // puts below only replace values, and the sign string already made stays as it is.
        String sign = StringUtils.generateSign(mParams, AccountApi.SECRETKEY);
        mParams.put("sign", sign);

        mParams.put("nick_name", nick_name);
        mParams.put("nickname", nick_name);

        Call<CommonBindResponse> call = RetrofitManager.getChildrenAccountApi().updateChildUserInfo(mParams);
        HttpHelper.getInstance().newCallForAwfulBean(call, new ApiCallback<CommonBindResponse>() {
            @Override
            public void onSuccess(boolean intermediate, CommonBindResponse response) {
                callback.refreshData(response);
            }

            // An empty success does nothing, so the callback gets neither data nor an error.
            @Override
            public void onSuccessEmpty() {
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.showErrorToast(msg);
            }

            @Override
            public void onCompleted(boolean success, String msg) {
            }
        });
    }

    @Override
    public void getChildUserInfo(final BaseCallback<GetChildInfo> callback) {
        // Only appid, token and the two uids are signed; the parsed GetChildInfo goes to
        // refreshData unchanged.
        HashMap<String, String> mParams = new HashMap<>();
        mParams.put("appid", GlobalApplication.app_id);
        mParams.put("token", AccountHelper.getCurrentToken());
        mParams.put("child_uid", child_uid);
        mParams.put("parent_uid", parent_uid);

        String sign = StringUtils.generateSign(mParams, AccountApi.SECRETKEY);
        mParams.put("sign", sign);
        Call<GetChildInfo> call = RetrofitManager.getChildrenAccountApi().getChildUserInfo(mParams);
        HttpHelper.getInstance().newCallForAwfulBean(call, new ApiCallback<GetChildInfo>() {
            @Override
            public void onSuccess(boolean intermediate, GetChildInfo response) {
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
            public void onCompleted(boolean success, String msg) {
            }
        });
    }

}
