/*
 * Implements the child-selection and assisted-login model: initData copies the scanned
 * SerialNumData and the current account into fields, and four request methods build parameter maps
 * from them, send them through RetrofitManager and HttpHelper, and relay each outcome to the given
 * BaseCallback. Three of the four add a sign computed over the other parameters with the app
 * secret key. The calls share state: a successful helpLogin stores the server code, which
 * getServiceRelation then sends in place of the callback url, and getServiceRelation caches parsed
 * service info for getServiceMessageList.
 */
package com.dratavia.wd.paibot.manage.model.interactor.impl;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavia.wd.GlobalApplication;
import com.dratavia.wd.account.AccountApi;
import com.dratavia.wd.account.AccountHelper;
import com.dratavia.wd.base.BaseCallback;
import com.dratavia.wd.base.BaseInteractorImpl;
import com.dratavia.wd.db.CompanionDBManager;
import com.dratavia.wd.model.ServiceMessage;
import com.dratavia.wd.model.ServiceMessageList;
import com.dratavia.wd.paibot.manage.model.bean.BindChild;
import com.dratavia.wd.paibot.manage.model.bean.CommonBindResponse;
import com.dratavia.wd.paibot.manage.model.interactor.BindListInteractor;
import com.dratavia.wd.qrcode.model.bean.SerialNumData;
import com.dratavia.wd.retrofit.ApiCallback;
import com.dratavia.wd.retrofit.HttpHelper;
import com.dratavia.wd.retrofit.RetrofitAwfulList;
import com.dratavia.wd.retrofit.RetrofitBean;
import com.dratavia.wd.retrofit.RetrofitManager;
import com.sunnybear.library.util.StringUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class BindListInteractorImpl extends BaseInteractorImpl implements BindListInteractor {

    /**
     * Set only by initData from a non-null Bundle, and null before that.
     */
    private SerialNumData serialNumData;

    /**
     * Account uid read in initData even without a Bundle; getBindList and helpLogin send it as
     * parent_uid.
     */
    private String parent_uid;
    /**
     * Starts as the uid from the scanned data and can be replaced through setChild_uid; helpLogin
     * sends it as child_uid and assistLoginNotice as child_id.
     */
    private String child_uid;
    private String device_id;
    //登录相关
    private String child_appid;
    //登录回调url
    private String product_callback_url;
    private String product_server_id;
    //微读二次回调
    private String weidu_callback;
    //微读二次请求服务号
    private String weidu_service_id;
    //后台登录标志
    private String code;
    /**
     * A non-empty value switches helpLogin to the chat branch, which sends it as qr_chat_id
     * instead of the QR text and product callback fields.
     */
    private String chat_id;
    /**
     * Taken from the Bundle's own data_qrcode string, not from serialNumData.
     */
    private String data_qrcode;

    /**
     * Null until a getServiceRelation response parses far enough to set it.
     */
    private ServiceMessageList serviceMessageList;

    @Override
    public void initData(Bundle bundle) {
        parent_uid = AccountHelper.getCurrentUid();

        // With a null Bundle every scanned-data field stays null, so later requests put null
        // values into their parameter maps.
        if (bundle != null) {
            // A non-null Bundle must hold a SerialNumData under serialNumData, or the getUid call
            // below throws NullPointerException.
            serialNumData = (SerialNumData) bundle.getSerializable("serialNumData");

            child_uid = serialNumData.getUid();

            device_id = serialNumData.getDevice_id();
            child_appid = serialNumData.getLogin_appid();
            product_callback_url = serialNumData.getLogin_callback();
            product_server_id = serialNumData.getLogin_server_id();
            weidu_callback = serialNumData.getWeidu_callback();
            weidu_service_id = serialNumData.getWeidu_service_id();

            chat_id = serialNumData.getChat_id();
            data_qrcode = bundle.getString("data_qrcode");
        }
    }

    @Override
    public void getBindList(final BaseCallback<List<BindChild>> callback) {
        HashMap<String, String> mParams = new HashMap<>();
        mParams.put("appid", GlobalApplication.app_id);
        mParams.put("token", AccountHelper.getCurrentToken());
        mParams.put("parent_uid", parent_uid);

        // The sign is generated from the map before the map holds sign itself, so sign must be
        // added after every other parameter.
        String sign = StringUtils.generateSign(mParams, AccountApi.SECRETKEY);
        mParams.put("sign", sign);

        // Success goes to refreshData, an empty success to showEmptyView, and a failure to both
        // the error view and a toast of the server message.
        Call<RetrofitAwfulList<List<BindChild>>> call = RetrofitManager.getBindManageApi().bindList(mParams);
        HttpHelper.getInstance().newCallForAwfulList(call, new ApiCallback<List<BindChild>>() {
            @Override
            public void onSuccess(boolean intermediate, List<BindChild> response) {
                callback.refreshData(response);
            }

            @Override
            public void onSuccessEmpty() {
                callback.showEmptyView();
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.showErrorView();
                callback.showErrorToast(msg);
            }

            @Override
            public void onCompleted(boolean success, String msg) {
            }
        });
    }

    @Override
    public void helpLogin(final BaseCallback<CommonBindResponse> callback) {
        HashMap<String, String> mParams = new HashMap<>();
        mParams.put("appid", GlobalApplication.app_id);
        mParams.put("token", AccountHelper.getCurrentToken());
        mParams.put("parent_uid", parent_uid);
        mParams.put("child_uid", child_uid);
        mParams.put("child_appid", child_appid);
        mParams.put("device_id", device_id);
        // Two signing schemes: with a chat id, only the common fields plus qr_chat_id are signed;
        // otherwise the QR text and the product callback fields join the signed set.
        if (!StringUtils.isEmpty(chat_id)) {
            mParams.put("qr_chat_id", chat_id);
            String sign = StringUtils.generateSign(mParams, AccountApi.SECRETKEY);
            mParams.put("sign", sign);
        } else {
            // 签名按编码后的值计算，请求时再换回原值
            String datQrcode = URLEncoder.encode(data_qrcode);
            // URLEncoder.encode throws on null, so this branch needs both data_qrcode and
            // product_callback_url to be set.
            mParams.put("data_qrcode", datQrcode);
            String productCallbackUrl = URLEncoder.encode(product_callback_url);
            mParams.put("product_callback_url", productCallbackUrl);
            mParams.put("product_server_id", product_server_id);
            String sign = StringUtils.generateSign(mParams, AccountApi.SECRETKEY);
            mParams.put("sign", sign);
            // Overwrites the encoded entries after signing; for example, a data_qrcode of "a b" is
            // signed as "a+b" but sent as "a b", while product_server_id is signed and sent
            // unchanged.
            mParams.put("data_qrcode", data_qrcode);
            mParams.put("product_callback_url", product_callback_url);
        }

        Call<CommonBindResponse> call = RetrofitManager.getBindManageApi().helpLogin(mParams);
        HttpHelper.getInstance().newCallForAwfulBean(call, new ApiCallback<CommonBindResponse>() {
            @Override
            public void onSuccess(boolean intermediate, CommonBindResponse response) {
                // Keeps the server code so that a later getServiceRelation sends it instead of
                // weidu_callback.
                code = response.getCode();
                callback.refreshData(response);
            }

            @Override
            public void onSuccessEmpty() {

            }

            @Override
            public void onFailed(int code, String msg) {
                // A failure here only shows a toast, without the error view that the other
                // requests show.
                callback.showErrorToast(msg);
            }

            @Override
            public void onCompleted(boolean success, String msg) {

            }
        });
    }

    @Override
    public void getServiceRelation(final BaseCallback<JSONObject> callback) {
        HashMap<String, String> mParams = new HashMap<>();
        mParams.put("appid", GlobalApplication.app_id);
        mParams.put("token", AccountHelper.getCurrentToken());
        mParams.put("uid", AccountHelper.getCurrentUid());
        mParams.put("device_id", GlobalApplication.app_device_id);
        mParams.put("service_id", weidu_service_id);

        // An empty code, as before any helpLogin success, makes the request carry the
        // weidu_callback url; otherwise code replaces the url entirely.
        if (StringUtils.isEmpty(code)) {
            mParams.put("url", weidu_callback);
        } else {
            mParams.put("code", code);
        }

        Call<RetrofitBean<JSONObject>> call = RetrofitManager.getWeiDuApi().getServiceRelation(mParams);
        HttpHelper.getInstance().newCall(call, new ApiCallback<JSONObject>() {
            @Override
            public void onSuccess(boolean intermediate, JSONObject response) {
                try {
                    // Round-trips through a JSON string to map service_info onto
                    // ServiceMessageList; it is assigned before the auto-reply part, so it stays
                    // set if that part then fails.
                    serviceMessageList = JSON.parseObject(JSON.toJSONString(response.getJSONObject("service_info")), ServiceMessageList.class);
                    JSONObject data = response.getJSONObject("auto_reply");

                    ServiceMessage serviceMessage = JSON.parseObject(JSON.toJSONString(data), ServiceMessage.class);
                    CompanionDBManager dataBaseManager = GlobalApplication.getDataBaseManager(CompanionDBManager.class);
                    for (ServiceMessageList list : serviceMessage.getLists()) {
                        // Stores one row per auto-reply list: the service id, the list id, the
                        // release time as a string, its content lists as JSON, and the current
                        // time in milliseconds.
                        dataBaseManager.insertFinishDownload(weidu_service_id, list.getId(), list.getRelease_time() + "", JSON.toJSONString(list.getContent_lists()), System.currentTimeMillis());
                    }
                } catch (Exception e) {
                    // Any parse or database exception is only printed, so rows already inserted
                    // stay and the callback still gets the raw response.
                    e.printStackTrace();
                }

                callback.refreshData(response);
            }

            @Override
            public void onSuccessEmpty() {
                callback.showEmptyView();
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.showErrorView();
                callback.showErrorToast(msg);
            }

            @Override
            public void onCompleted(boolean success, String msg) {

            }
        });
    }

    @Override
    public void assistLoginNotice(final BaseCallback<JSONObject> callback) {
        HashMap<String, String> mParams = new HashMap<>();
        // This endpoint takes the child under child_id, where helpLogin uses child_uid.
        mParams.put("child_id", child_uid);
        mParams.put("uid", AccountHelper.getCurrentUid());
        mParams.put("token", AccountHelper.getCurrentToken());
        mParams.put("appid", GlobalApplication.app_id);
        mParams.put("service_id", weidu_service_id);
        // Current time in milliseconds, added before signing so the sign covers it.
        mParams.put("time", System.currentTimeMillis() + "");
        mParams.put("device_id", GlobalApplication.app_device_id);

        String sign = StringUtils.generateSign(mParams, AccountApi.SECRETKEY);
        mParams.put("sign", sign);

        Call<RetrofitBean<JSONObject>> call = RetrofitManager.getWeiDuApi().assistLoginNotice(mParams);
        HttpHelper.getInstance().newCall(call, new ApiCallback<JSONObject>() {
            @Override
            public void onSuccess(boolean intermediate, JSONObject response) {
                callback.refreshData(response);
            }

            @Override
            public void onSuccessEmpty() {
                callback.showEmptyView();
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.showErrorView();
                callback.showErrorToast(msg);
            }

            @Override
            public void onCompleted(boolean success, String msg) {

            }
        });
    }

    @Override
    public void setChild_uid(String child_uid) {
        // Replaces the scanned child uid for later helpLogin and assistLoginNotice calls; a later
        // initData with a Bundle sets it back to the scanned uid.
        this.child_uid = child_uid;
    }

    @Override
    public String getData_qrcode() {
        return data_qrcode;
    }

    @Override
    public SerialNumData getSerialNumData() {
        return serialNumData;
    }

    @Override
    public String getWeidu_service_id() {
        return weidu_service_id;
    }

    @Override
    public ServiceMessageList getServiceMessageList() {
        return serviceMessageList;
    }

}
