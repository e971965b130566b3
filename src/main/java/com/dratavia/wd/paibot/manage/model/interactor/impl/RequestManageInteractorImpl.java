/*
 * Binds an existing child account to the logged-in parent with a chosen relationship and reports
 * the outcome through a BaseCallback. Whether initData found serial-number data decides which
 * request bindChild sends. With that data, bindChild sends either an authorize call or a signed
 * bind carrying device and callback fields. Without it, bindChild sends a plain signed bind marked
 * just_bind. The signed binds end in childRefresh, which calls refreshData only after the server
 * confirms the child-list refresh, while the authorize path reports success directly.
 */
package com.dratavia.wd.paibot.manage.model.interactor.impl;

import android.os.Bundle;

import com.dratavia.wd.GlobalApplication;
import com.dratavia.wd.account.AccountApi;
import com.dratavia.wd.account.AccountHelper;
import com.dratavia.wd.base.BaseCallback;
import com.dratavia.wd.base.BaseInteractorImpl;
import com.dratavia.wd.bracelet.model.bean.AuthorizeResultBean;
import com.dratavia.wd.paibot.manage.model.bean.CommonBindResponse;
import com.dratavia.wd.paibot.manage.model.interactor.RequestManageInteractor;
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
 * 请求管理接口
 */
public class RequestManageInteractorImpl extends BaseInteractorImpl implements RequestManageInteractor {
    private String parent_uid;
    private String child_uid;
    /**
     * Filled from the same weidu callback getter as weidu_callback, and sent as app_callback_url
     * in both signed serial-number bind requests.
     */
    private String app_callback_url;

    private String product_callback_url;
    private String product_server_id;
    private String device_id;
    private String weidu_callback;
    private String weidu_service_id;
    private String chat_id;
    private String code;
    private int pageType = 0;
    /**
     * Starts as "" but initData overwrites it with getString("child_app_id"), which gives null
     * when that key is absent; only the authorize call sends it.
     */
    private String childAppid = "";
    /**
     * Stays 1 and is passed as the last argument of the authorize call.
     */
    private int is_apply_admin = 1;

    /**
     * Non-null only when the bundle carried serial-number data; bindChild uses it to choose
     * between the device-based requests and the just_bind request.
     */
    private SerialNumData serialNumData = null;

    @Override
    public void initData(Bundle bundle) {
        parent_uid = AccountHelper.getCurrentUid();
        if (bundle != null) {
            serialNumData = (SerialNumData) bundle.getSerializable("serialNumData");

            if (serialNumData != null) {
                child_uid = serialNumData.getUid();
                device_id = serialNumData.getDevice_id();
                app_callback_url = serialNumData.getWeidu_callback();
                product_callback_url = serialNumData.getLogin_callback();
                product_server_id = serialNumData.getLogin_server_id();
                weidu_callback = serialNumData.getWeidu_callback();
                weidu_service_id = serialNumData.getWeidu_service_id();
                chat_id = serialNumData.getChat_id();
            } else {
                // Without serial-number data, the child uid comes straight from the bundle and
                // defaults to "" when missing.
                child_uid = bundle.getString("child_uid", "");
            }
            // pageType is read in both cases, but bindChild checks it only when serial-number data
            // is present.
            pageType = bundle.getInt("page_type");
            childAppid = bundle.getString("child_app_id");
        }
    }

    @Override
    public void bindChild(String relation_ship, final BaseCallback<CommonBindResponse> callback) {
        HashMap<String, String> mParams = new HashMap<>();
        if (serialNumData != null) {
            mParams.put("appid", GlobalApplication.app_id);
            mParams.put("token", AccountHelper.getCurrentToken());
            mParams.put("parent_uid", parent_uid);
            mParams.put("child_uid", child_uid);
            mParams.put("relation_ship", relation_ship);
            mParams.put("device_id", device_id);
            // The callback URL is encoded for signing; both signed branches below put the raw URL
            // back after the sign, and the authorize branch never sends this map.
            mParams.put("app_callback_url", URLEncoder.encode(app_callback_url));

            // A nonzero pageType calls the authorize API with AccountApi.APP_ID instead of
            // GlobalApplication.app_id, along with the boolean false and is_apply_admin; the
            // return below skips both the bind request and childRefresh.
            if (pageType != 0) {
                String appid = AccountApi.APP_ID;
                String token = AccountHelper.getCurrentToken();

                HttpHelper.getInstance().getRxResult(
                        RetrofitManager.getAuthorizeApi().authorizeBluetoothBindAccount(
                                appid,
                                parent_uid,
                                device_id,
                                false,
                                relation_ship,
                                childAppid,
                                token,
                                child_uid,
                                is_apply_admin), new Subscriber<AuthorizeResultBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.showErrorToast(e.getMessage());
                    }

                    @Override
                    public void onNext(AuthorizeResultBean authorizeResultBean) {
                        // A nonzero error_code shows the server message; zero stores the code as a
                        // string and reports success with an empty CommonBindResponse.
                        if (authorizeResultBean.getError_code() != 0) {
                            callback.showErrorToast(authorizeResultBean.getMsg());
                        } else {
                            code = authorizeResultBean.getCode() + "";
                            callback.refreshData(new CommonBindResponse());
                        }
                    }
                }, null);

                return;
            } else if (!StringUtils.isEmpty(chat_id)) {
                mParams.put("qr_chat_id", chat_id);
                //生成签名
                String sign = StringUtils.generateSign(mParams, AccountApi.SECRETKEY);
                mParams.put("sign", sign);
                mParams.put("app_callback_url", app_callback_url);

            } else {
                // Otherwise the product callback URL and server id are added; the URL is encoded
                // for the sign and then replaced by its raw form.
                mParams.put("product_callback_url", URLEncoder.encode(product_callback_url));
                mParams.put("product_server_id", product_server_id);
                //生成签名
                String sign = StringUtils.generateSign(mParams, AccountApi.SECRETKEY);
                mParams.put("sign", sign);

                mParams.put("product_callback_url", product_callback_url);
                mParams.put("app_callback_url", app_callback_url);
            }
        } else {
            // Without serial-number data the request uses the app's own device id and
            // just_bind="true", and it carries no callback URLs.
            mParams.put("appid", GlobalApplication.app_id);
            mParams.put("token", AccountHelper.getCurrentToken());
            mParams.put("device_id", GlobalApplication.app_device_id);
            mParams.put("parent_uid", parent_uid);
            mParams.put("child_uid", child_uid);
            mParams.put("relation_ship", relation_ship);
            mParams.put("just_bind", "true");
            String sign = StringUtils.generateSign(mParams, AccountApi.SECRETKEY);
            mParams.put("sign", sign);
        }
        // Every branch that reaches this point sends its signed map to the same bind endpoint.
        Call<CommonBindResponse> call = RetrofitManager.getBindManageApi().bindChild(mParams);
        HttpHelper.getInstance().newCallForAwfulBean(call, new ApiCallback<CommonBindResponse>() {
            @Override
            public void onSuccess(boolean intermediate, CommonBindResponse commonBindResponse) {
                // The bind response, not the refresh result, is what childRefresh finally passes
                // to refreshData.
                code = commonBindResponse.getCode();
                childRefresh(callback, commonBindResponse);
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

    /**
     * @param mCallback 回调
     * @intro 刷新
     */
    private void childRefresh(final BaseCallback<CommonBindResponse> mCallback, final CommonBindResponse commonBindResponse) {
        HashMap<String, String> mParams = new HashMap<>();
        mParams.put("appid", GlobalApplication.app_id);
        mParams.put("token", AccountHelper.getCurrentToken());
        // This reads the current account uid at call time rather than the parent_uid field, and it
        // sends the app's device id even when a device_id came from serial-number data.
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
                // Only an http_code equal to HttpCode.HTTP_SUCCESS_CODE completes the bind with
                // refreshData; any other code shows the server message.
                if (response.getHttp_code() == HttpCode.HTTP_SUCCESS_CODE) {
                    mCallback.refreshData(commonBindResponse);
                } else {
                    mCallback.showErrorToast(response.getMsg());
                }
            }
        }, null);
    }

}
