/*
 * Creates a child account and binds it to a device, then saves the child's relationship, height
 * and weight and asks the server to refresh the child list. initData must run first, because it
 * fills the fields every request reads from the current account and the scanned serial-number
 * data. createAndBind chooses one of two chains by pageType: a nonzero value goes through the
 * authorize API and then bindDevice2Child, and zero posts a signed create-and-bind request. Both
 * chains then run updateChildInfo and childRefresh, and only that last step calls
 * callback.refreshData. A failed step calls callback.showErrorToast and ends the chain there.
 */
package com.dratavia.wd.paibot.manage.model.interactor.impl;

import android.os.Bundle;

import com.dratavia.wd.GlobalApplication;
import com.dratavia.wd.account.AccountApi;
import com.dratavia.wd.account.AccountHelper;
import com.dratavia.wd.base.BaseCallback;
import com.dratavia.wd.base.BaseInteractorImpl;
import com.dratavia.wd.bracelet.model.bean.AuthorizeResultBean;
import com.dratavia.wd.bracelet.model.bean.ChildVarifyBean;
import com.dratavia.wd.paibot.manage.model.bean.CommonBindResponse;
import com.dratavia.wd.paibot.manage.model.bean.CreateAndBind;
import com.dratavia.wd.paibot.manage.model.interactor.CreateAndBindInteractor;
import com.dratavia.wd.qrcode.model.bean.SerialNumData;
import com.dratavia.wd.retrofit.ApiCallback;
import com.dratavia.wd.retrofit.HttpCode;
import com.dratavia.wd.retrofit.HttpHelper;
import com.dratavia.wd.retrofit.RetrofitBean;
import com.dratavia.wd.retrofit.RetrofitManager;
import com.sunnybear.library.util.StringUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

import rx.Subscriber;

/**
 * 创建、绑定拍拍号接口交互处理
 */
public class CreateAndBindInteractorImpl extends BaseInteractorImpl implements CreateAndBindInteractor {

    private String parent_uid;
    private String child_appid;
    private String device_id;
    private String product_server_id;
    private String product_callback_url;
    private String weidu_service_id;
    private String weidu_callback;
    private String data_qrcode;
    /**
     * When non-empty, the pageType-0 request is signed with this value as "qr_chat_id" instead of
     * the QR data and product callback fields.
     */
    private String chat_id;
    private String code;
    /**
     * Zero is the default, and also what Bundle.getInt returns when "page_type" is missing; it
     * selects the signed create-and-bind request, and any other value selects the
     * authorize-then-bind chain.
     */
    private int pageType = 0;

    @Override
    public void initData(Bundle bundle) {
        // The parent uid comes from the current account even when the bundle is null; with a null
        // bundle the device, app and QR fields all stay null.
        parent_uid = AccountHelper.getCurrentUid();
        if (bundle != null) {
            // The bundle must carry "serialNumData", because the getters below are called on it
            // with no null check; a missing entry throws NullPointerException.
            SerialNumData serialNumData = (SerialNumData) bundle.getSerializable("serialNumData");
            pageType = bundle.getInt("page_type");

            child_appid = serialNumData.getLogin_appid();
            device_id = serialNumData.getDevice_id();
            product_server_id = serialNumData.getLogin_server_id();
            product_callback_url = serialNumData.getLogin_callback();
            weidu_service_id = serialNumData.getWeidu_service_id();
            weidu_callback = serialNumData.getWeidu_callback();
            chat_id = serialNumData.getChat_id();
            // data_qrcode is read from the bundle itself rather than from serialNumData, and only
            // the pageType-0 request without a chat id sends it.
            data_qrcode = bundle.getString("data_qrcode");
        }
    }

    @Override
    public void createAndBind(String nick_name,
                              String account_name,
                              String gender,
                              String birthday,
                              final String relation_ship,
                              String passwd_once,
                              String passwd_twice,
                              String ext,
                              String hash,
                              final String height,
                              final String weight,
                              final BaseCallback<CreateAndBind> callback) {
        // These common parameters are sent only on the pageType-0 path; the other branch passes
        // its values to the authorize API as separate arguments.
        HashMap<String, String> mParams = new HashMap<>();
        mParams.put("appid", GlobalApplication.app_id);
        mParams.put("token", AccountHelper.getCurrentToken());
        mParams.put("parent_uid", parent_uid);

        mParams.put("device_id", device_id);

        // The names are URL-encoded here because the signature is computed over the encoded form;
        // after signing, the branch below puts the raw names back, so the map that is sent holds
        // raw names while the sign was made from encoded ones.
        mParams.put("nick_name", URLEncoder.encode(nick_name));//名称
        mParams.put("account_name", URLEncoder.encode(account_name));//账号
        mParams.put("gender", gender);//性别
        mParams.put("birthday", birthday);
        mParams.put("relation_ship", relation_ship);//关系
        mParams.put("passwd_once", passwd_once);//登录密码
        mParams.put("passwd_twice", passwd_twice);//密码确认

        mParams.put("child_appid", child_appid);
        // ext and hash are left out entirely when empty, so they neither enter the signature nor
        // get sent.
        if (!StringUtils.isEmpty(ext)) {
            mParams.put("ext", ext);
        }
        if (!StringUtils.isEmpty(hash)) {
            mParams.put("hash", hash);
        }

        if (pageType != 0) {
            // gender and relation_ship must be decimal integer strings on this path: "1" becomes
            // 1, while "" or "male" throws NumberFormatException before any request is made.
            int intGender = Integer.valueOf(gender);
            int intRelation = Integer.parseInt(relation_ship);
            // The literal "true", the raw names and ext and hash go straight into the authorize
            // call as arguments; no sign is computed on this path.
            HttpHelper.getInstance().getRxResult(
                    RetrofitManager.getAuthorizeApi().authorizeBluetoothBindAccount(
                            GlobalApplication.app_id,
                            parent_uid,
                            device_id,
                            "true",
                            nick_name,
                            account_name,
                            intGender,
                            birthday,
                            intRelation,
                            passwd_once,
                            passwd_twice,
                            child_appid,
                            AccountHelper.getCurrentToken(),
                            ext,
                            hash), new Subscriber<AuthorizeResultBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    callback.showErrorToast(e.getMessage());
                }

                @Override
                public void onNext(AuthorizeResultBean authorizeResult) {
                    // An error_code of 0 means authorization succeeded, and the returned child uid
                    // and code then drive the device binding; any other code ends the chain with
                    // the server's message.
                    if (authorizeResult.getError_code() == 0) {
                        code = authorizeResult.getCode();
                        bindDevice2Child(authorizeResult.getChild_uid(), parent_uid, AccountHelper.getCurrentToken(), device_id, code, relation_ship, height, weight, callback);
                    } else {
                        callback.showErrorToast(authorizeResult.getMsg());
                    }

                }
            }, null);

        } else {
            // There are two signed variants: with a chat id the request names the QR chat, and
            // otherwise it carries the QR data plus the product callback URL and server id.
            if (!StringUtils.isEmpty(chat_id)) {
                mParams.put("qr_chat_id", chat_id);
                //生成签名
                String sign = StringUtils.generateSign(mParams, AccountApi.SECRETKEY);

                mParams.put("sign", sign);
                // After signing, the encoded names are replaced with raw ones; the sign string
                // already computed does not change.
                mParams.put("nick_name", nick_name);
                mParams.put("account_name", account_name);
            } else {
                // data_qrcode and product_callback_url are signed in encoded form and then
                // replaced by their raw values, the same pattern used for the names.
                mParams.put("data_qrcode", URLEncoder.encode(data_qrcode));
                mParams.put("product_callback_url", URLEncoder.encode(product_callback_url));
                mParams.put("product_server_id", product_server_id);
                //生成签名
                String sign = StringUtils.generateSign(mParams, AccountApi.SECRETKEY);
                mParams.put("sign", sign);
                mParams.put("data_qrcode", data_qrcode);
                mParams.put("product_callback_url", product_callback_url);
                mParams.put("nick_name", nick_name);
                mParams.put("account_name", account_name);
            }

            Call<CreateAndBind> call = RetrofitManager.getBindManageApi().createAndBind(mParams);
            HttpHelper.getInstance().newCallForAwfulBean(call, new ApiCallback<CreateAndBind>() {
                @Override
                public void onSuccess(boolean intermediate, CreateAndBind response) {
                    // Stores the returned code and passes the whole response on, so
                    // updateChildInfo reads the new child's uid from response.getCid().
                    code = response.getCode();
                    updateChildInfo(response, relation_ship, height, weight, callback);
                }

                // An empty success neither refreshes nor shows an error, so the callback gets
                // nothing in that case.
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

    /**
     * 绑定孩子账号与设备
     */
    public void bindDevice2Child(String cid, String uid, String token, String device_id, final String code, final String relation_ship, final String height, final String weight, final BaseCallback<CreateAndBind> callback) {
        // Binds the device to the child uid returned by authorization. cid and uid are parsed as
        // ints, so each must be a decimal integer string; otherwise NumberFormatException is
        // thrown before the request is sent.
        HttpHelper.getInstance().getRxResult(
                RetrofitManager.getBluetoothAttachToycenterApi().bindChild2Device(
                        Integer.parseInt(cid),
                        Integer.parseInt(uid),
                        token,
                        device_id), new Subscriber<ChildVarifyBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                callback.showErrorToast(e.getMessage());
            }

            @Override
            public void onNext(ChildVarifyBean childVarify) {
                // Only an http_code of exactly 200 counts as bound; any other value shows a fixed
                // message, not the server's text.
                if (childVarify.getHttp_code() != 200) {
                    callback.showErrorToast("\u7d81\u5b9a\u5931\u8d25");
                } else {
                    // A new bean carries only the cid, and that is all updateChildInfo and the
                    // final refreshData receive from this path.
                    CreateAndBind createAndBind = new CreateAndBind();
                    createAndBind.setCid(cid);
                    updateChildInfo(createAndBind, relation_ship, height, weight, callback);
                }

            }
        }, null);

    }


    @Override
    public void updateChildInfo(CreateAndBind createAndBind,
                                String relation_ship,
                                String height,
                                String weight,
                                final BaseCallback<CreateAndBind> callback) {
        // Saves the relationship, height and weight for the child named by createAndBind.getCid()
        // in a signed request. On success childRefresh runs, and the same createAndBind object is
        // finally passed to callback.refreshData.
        HashMap<String, String> mParams = new HashMap<>();
        mParams.put("appid", GlobalApplication.app_id);
        mParams.put("token", AccountHelper.getCurrentToken());
        mParams.put("child_uid", createAndBind.getCid());
        mParams.put("parent_uid", parent_uid);
        mParams.put("relation_ship", relation_ship);
        // A null or empty height or weight is sent as "", so both keys are always in the signed
        // map; for example, a null weight is signed and sent as weight="".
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
        // The sign covers all seven entries above, and none of them is changed afterwards.
        String sign = StringUtils.generateSign(mParams, AccountApi.SECRETKEY);
        mParams.put("sign", sign);

        Call<CommonBindResponse> call = RetrofitManager.getChildrenAccountApi().updateChildUserInfo(mParams);
        HttpHelper.getInstance().newCallForAwfulBean(call, new ApiCallback<CommonBindResponse>() {
            @Override
            public void onSuccess(boolean intermediate, CommonBindResponse response) {
                childRefresh(callback, createAndBind);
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

    /**
     * @param mCallback 回调
     * @intro 刷新
     */
    private void childRefresh(final BaseCallback<CreateAndBind> mCallback,final CreateAndBind createAndBind) {
        // Asks the server to refresh the child list for the account, then completes the flow with
        // the bean carried over from the earlier step.
        HashMap<String, String> mParams = new HashMap<>();
        mParams.put("appid", GlobalApplication.app_id);
        mParams.put("token", AccountHelper.getCurrentToken());
        // This reads the current account uid at call time rather than the parent_uid field saved
        // by initData, and it sends the app's device id rather than the bound device_id.
        mParams.put("uid", AccountHelper.getCurrentUid());
        mParams.put("device_id", GlobalApplication.app_device_id);
        HttpHelper.getInstance().getRxResult(RetrofitManager.getWeiDuApi().childRefresh(mParams), new Subscriber<RetrofitBean<List<String>>>() {
            @Override
            public void onCompleted() {
            }
            @Override
            public void onError(Throwable e) {
                mCallback.showErrorToast(e.getMessage());
            }
            @Override
            public void onNext(RetrofitBean<List<String>> response) {
                // Only an http_code equal to HttpCode.HTTP_SUCCESS_CODE calls refreshData; any
                // other code shows the server message instead.
                if (response.getHttp_code() == HttpCode.HTTP_SUCCESS_CODE) {
                    mCallback.refreshData(createAndBind);
                } else {
                    mCallback.showErrorToast(response.getMsg());
                }
            }
        }, null);
    }

}
