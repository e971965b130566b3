/*
 * Binds the current user to a child, either after scanning a device QR code or directly by child
 * uid. initData chooses the path: a SerialNumData in the bundle supplies the device, callback
 * URLs, service ids and chat id; otherwise only the child uid is read. bindChild then sends one of
 * four request shapes: a Bluetooth authorize call, a chat-id QR bind, a product-account QR bind,
 * or a plain bind. Except on the Bluetooth path, a successful bind triggers childRefresh, and the
 * callback receives the bind response only after that refresh also succeeds.
 */
package com.dratavia.wd.paibot.manage.model.interactor.impl;

import android.os.Bundle;

import com.dratavia.wd.GlobalApplication;
import com.dratavia.wd.account.AccountApi;
import com.dratavia.wd.account.AccountHelper;
import com.dratavia.wd.base.BaseCallback;
import com.dratavia.wd.base.BaseInteractorImpl;
import com.dratavia.wd.bracelet.model.bean.AuthorizeResultBean;
import com.dratavia.wd.model.ServiceMessageList;
import com.dratavia.wd.paibot.manage.model.bean.CommonBindResponse;
import com.dratavia.wd.paibot.manage.model.interactor.BindSuperMangerInteractor;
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

/** 绑定亲友model实现 */
public class BindSuperManagerInteractorImpl extends BaseInteractorImpl implements BindSuperMangerInteractor {
    private String parent_uid;
    private String child_uid;
    private String device_id;
    /**
     * Zero, which is also the value when the bundle lacks the key, selects the QR request paths;
     * any other value selects Bluetooth.
     */
    private int page_type;    //从哪个页面跳转过来的
    /**
     * Overwritten by each successful bind or Bluetooth authorize response.
     */
    private String code;
    private ServiceMessageList serviceMessageList;
    private SerialNumData serialNumData = null;    //二维码参数
    /**
     * Holds the same SerialNumData value as weidu_callback.
     */
    private String app_callback_url;
    private String product_server_id;
    private String product_callback_url;
    private String chat_id;
    private String weidu_callback;
    private String weidu_service_id;
    /**
     * From the bundle's child_app_id; sent only on the Bluetooth path.
     */
    private String childAppid;


    /**
     * Without SerialNumData, the device and callback fields stay null and bindChild takes the
     * plain path.
     */
    public void initData(Bundle bundle) {
        parent_uid = AccountHelper.getCurrentUid();
        if (bundle != null) {
            serialNumData = (SerialNumData) bundle.getSerializable("serialNumData");
            if (serialNumData != null) {
                page_type = bundle.getInt("page_type");
                childAppid = bundle.getString("child_app_id");
                child_uid = serialNumData.getUid();
                device_id = serialNumData.getDevice_id();
                app_callback_url = serialNumData.getWeidu_callback();    //app 回调地址
                product_callback_url = serialNumData.getLogin_callback();    //产品公众号回调地址
                product_server_id = serialNumData.getLogin_server_id();    //产品公众号id
                weidu_service_id = serialNumData.getWeidu_service_id();
                weidu_callback = serialNumData.getWeidu_callback();
                chat_id = serialNumData.getChat_id();
            } else {
                child_uid = bundle.getString("child_uid", "");
            }
        }
    }

    /**
     * 绑定孩子之后其他信息返回
     *
     * @param nick_name 孩子昵称
     * @param relation_ship 管理员与孩子的关系
     * @param callback 回调接口
     */
    public void bindChild(String nick_name, String relation_ship, final BaseCallback<CommonBindResponse> callback) {
        // On each signed path, the sign is computed over URL-encoded values, and the raw values
        // are then written back over them. The server therefore receives raw values that were
        // signed in encoded form.
        HashMap<String, String> mParams = new HashMap<String, String>();
        if (serialNumData != null) {    //是扫码进行的绑定
            mParams.put("appid", GlobalApplication.app_id);
            mParams.put("token", AccountHelper.getCurrentToken());
            mParams.put("parent_uid", parent_uid);
            mParams.put("child_uid", child_uid);
            String nickName = URLEncoder.encode(nick_name);
            mParams.put("nick_name", nickName);
            mParams.put("relation_ship", relation_ship);
            mParams.put("device_id", device_id);
            String url = URLEncoder.encode(app_callback_url);
            mParams.put("app_callback_url", url);
            // Bluetooth path: returns early, without sending this map or calling childRefresh.
            // Success is reported with an empty CommonBindResponse, and the authorize code is
            // stored as text.
            if (page_type != 0) { //通过蓝牙绑定
                // This path sends AccountApi.APP_ID, while the others send
                // GlobalApplication.app_id; the bundle's child app id goes separately.
                String chlidAppid = AccountApi.APP_ID;
                String token = AccountHelper.getCurrentToken();
                Subscriber<AuthorizeResultBean> subscriber = new Subscriber<AuthorizeResultBean>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        callback.showErrorToast(e.getMessage());
                    }
                    @Override
                    public void onNext(AuthorizeResultBean response) {
                        // A nonzero error_code is shown as a toast even though the call itself
                        // completed.
                        if (response.getError_code() != 0) {
                            callback.showErrorToast(response.getMsg());
                        } else {
                            code = response.getCode() + "";
                            callback.refreshData(new CommonBindResponse());
                        }
                    }
                };
                HttpHelper.getInstance().getRxResult(RetrofitManager.getAuthorizeApi().authorizeBluetoothBindAccount(chlidAppid, parent_uid, device_id, false, nick_name, relation_ship, childAppid, token, child_uid), subscriber, null);
                return;
            }
            // Chat-id path: qr_chat_id joins the signed fields and no product callback fields are
            // sent.
            if (!StringUtils.isEmpty(chat_id)) {
                mParams.put("qr_chat_id", chat_id);
                String signWechat = StringUtils.generateSign(mParams, AccountApi.SECRETKEY);
                mParams.put("sign", signWechat);
                // Replaces the encoded values after signing; a nickname with a space is signed
                // with '+' but sent with the space.
                mParams.put("app_callback_url", app_callback_url);    //app 回调地址
                mParams.put("nick_name", nick_name);
            } else {
                // Product-account path: the product callback is encoded for signing, then both
                // callback URLs and the nickname are replaced by their raw values.
                String callback_url = URLEncoder.encode(product_callback_url);
                mParams.put("product_callback_url", callback_url);    //产品公众号回调地址
                mParams.put("product_server_id", product_server_id);    //产品公众号id
                String sign2 = StringUtils.generateSign(mParams, AccountApi.SECRETKEY);
                mParams.put("sign", sign2);
                mParams.put("app_callback_url", app_callback_url);    //app 回调地址
                mParams.put("product_callback_url", product_callback_url);    //产品公众号回调地址
                mParams.put("nick_name", nick_name);
            }
        } else {
            // Direct bind: sends the app's own device id and fixes just_bind to "true".
            mParams.put("appid", GlobalApplication.app_id);
            mParams.put("token", AccountHelper.getCurrentToken());
            mParams.put("device_id", GlobalApplication.app_device_id);
            mParams.put("parent_uid", parent_uid);
            mParams.put("child_uid", child_uid);
            mParams.put("relation_ship", relation_ship);
            mParams.put("just_bind", "true");
            String nickName = URLEncoder.encode(nick_name);
            mParams.put("nick_name", nickName);
            String sign = StringUtils.generateSign(mParams, AccountApi.SECRETKEY);
            mParams.put("sign", sign);
            mParams.put("nick_name", nick_name);
        }
        Call<CommonBindResponse> call = RetrofitManager.getBindManageApi().bindChild(mParams);
        HttpHelper.getInstance().newCallForAwfulBean(call, new ApiCallback<CommonBindResponse>() {
            public void onSuccess(boolean isApiSuccess, CommonBindResponse response) {
                // Stored before the refresh, so it is set even if childRefresh then fails.
                code = response.getCode();
                childRefresh(callback, response);
            }

            public void onSuccessEmpty() {

            }

            public void onFailed(int code, String msg) {
                callback.showErrorToast(msg);
            }

            public void onCompleted(boolean isApiSuccess, String errMsg) {

            }
        });
    }

    /**
     * Second step after a bind: refreshes the current user's sessions with an unsigned map, and
     * forwards the saved bind response only when http_code equals the success code; otherwise a
     * toast is shown.
     */
    private void childRefresh(final BaseCallback<CommonBindResponse> callback, final CommonBindResponse commonBindResponse) {
        //会话刷新接口
        HashMap<String, String> mParams = new HashMap<String, String>();
        mParams.put("appid", GlobalApplication.app_id);
        mParams.put("token", AccountHelper.getCurrentToken());
        mParams.put("uid", AccountHelper.getCurrentUid());
        mParams.put("device_id", GlobalApplication.app_device_id);
        Subscriber<RetrofitBean<List<String>>> subscriber = new Subscriber<RetrofitBean<List<String>>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                callback.showErrorToast(e.getMessage());
            }

            @Override
            public void onNext(RetrofitBean<List<String>> response) {
                if (response.getHttp_code() == HttpCode.HTTP_SUCCESS_CODE) {
                    callback.refreshData(commonBindResponse);
                } else {
                    callback.showErrorToast(response.getMsg());
                }
            }
        };
        HttpHelper.getInstance().getRxResult(RetrofitManager.getWeiDuApi().childRefresh(mParams), subscriber, null);
    }

    /**
     * Null unless initData read a SerialNumData.
     */
    public String getWeidu_service_id() {
        return weidu_service_id;
    }

    public ServiceMessageList getServiceMessageList() {
        return serviceMessageList;
    }
}
