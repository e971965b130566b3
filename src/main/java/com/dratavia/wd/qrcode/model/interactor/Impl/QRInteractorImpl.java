/*
 * Implements QRInteractor by turning each call into a parameter map or a JSON body and handing it
 * to one of three Retrofit APIs from RetrofitManager: the QR API, the WeiDu API or the bind-manage
 * API. The current account's uid and token come from AccountHelper, and app and device ids come
 * from GlobalApplication or AccountApi, all read when a method is called. Signed requests pass the
 * map built so far, with AccountApi.SECRETKEY, to StringUtils.generateSign and only then add the
 * result under "sign". Each returned Observable is handed back as the API produced it.
 * getQRSerialNumData is the only method that makes no request.
 */
package com.dratavia.wd.qrcode.model.interactor.Impl;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.wd.GlobalApplication;
import com.dratavia.wd.account.AccountApi;
import com.dratavia.wd.account.AccountHelper;
import com.dratavia.wd.base.BaseInteractorImpl;
import com.dratavia.wd.paibot.manage.model.bean.CommonBindResponse;
import com.dratavia.wd.qrcode.model.bean.CheckBindResult;
import com.dratavia.wd.qrcode.model.bean.QRProductInfo;
import com.dratavia.wd.qrcode.model.bean.SerialNumData;
import com.dratavia.wd.qrcode.model.bean.SerialNumUrl;
import com.dratavia.wd.qrcode.model.interactor.QRInteractor;
import com.dratavia.wd.retrofit.RetrofitAwfulBean;
import com.dratavia.wd.retrofit.RetrofitBean;
import com.dratavia.wd.retrofit.RetrofitManager;
import com.sunnybear.library.util.StringUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class QRInteractorImpl extends BaseInteractorImpl implements QRInteractor {
    /**
     * Sends the scanned url to the QR API as is, with no account data and no sign.
     */
    @Override
    public Observable<CommonBindResponse> scanLogin(final String url) {
        Observable<CommonBindResponse> resp = RetrofitManager.getQRApi().scanLogin(url);
        return resp;
    }

    @Override
    public Observable<RetrofitBean<SerialNumUrl>> getSerialNumUrl(String product_key) {
        // Unsigned lookup keyed by product_key and this install's device id; no uid or token is
        // sent.
        Map<String, String> params = new HashMap<>();
        params.put("product_key", product_key);
        params.put("device_id", GlobalApplication.app_device_id);
        Observable<RetrofitBean<SerialNumUrl>> resp = RetrofitManager.getWeiDuApi().getSerialNumUrl(params);
        return resp;
    }


    @Override
    public Observable<RetrofitBean<String>> getSerialNumData(String serial_num, String serial_num_url) {
        // Unlike the map-based calls, these fields go as one JSON string built with fastjson, and
        // no sign is added.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("serial_num", serial_num);
        jsonObject.put("uid", AccountHelper.getCurrentUid());
        jsonObject.put("token", AccountHelper.getCurrentToken());
        jsonObject.put("appid", AccountApi.APP_ID);
        // serial_num_url is the target address itself, so where this request goes depends entirely
        // on the caller's value.
        Observable<RetrofitBean<String>> resp = RetrofitManager.getQRApi().getSerialNumData(serial_num_url, jsonObject.toString());
        return resp;
    }

    @Override
    public Observable<QRProductInfo> getQRServerHandler(String chatId) {
        // Carries the fixed action get_qr_info and is the only request here that includes
        // PUBLIC_KEY.
        Map<String, String> params = new HashMap<>();
        params.put("chat_id", chatId);
        params.put("action", "get_qr_info");
        params.put("public_key",AccountApi.PUBLIC_KEY);
        params.put("uid", AccountHelper.getCurrentUid());
        params.put("token", AccountHelper.getCurrentToken());
        params.put("appid", GlobalApplication.app_id);
        // At this point the map holds six entries (chat_id, action, public_key, uid, token and
        // appid), and all of them feed the sign.
        String sign = StringUtils.generateSign(params, AccountApi.SECRETKEY);
        params.put("sign", sign);
        Observable<QRProductInfo> resp = RetrofitManager.getQRApi().getQRServerHandler(params);
        return resp;
    }

    @Override
    public SerialNumData getQRSerialNumData(QRProductInfo qrProductInfo, String chatId) {
        // Field-by-field copy with renames: appid becomes login_appid, service_url becomes
        // weidu_callback and service_id becomes weidu_service_id. A null qrProductInfo throws
        // NullPointerException at the first getter.
        SerialNumData serialNumData = new SerialNumData();
        serialNumData.setAccount_name(qrProductInfo.getAccount_name());
        serialNumData.setAvatar(qrProductInfo.getAvatar());
        serialNumData.setLogin_appid(qrProductInfo.getAppid());
        serialNumData.setDevice_id(qrProductInfo.getDevice_id());
        serialNumData.setUid(qrProductInfo.getUid());
        serialNumData.setWeidu_callback(qrProductInfo.getService_url());
        serialNumData.setWeidu_service_id(qrProductInfo.getService_id());
        serialNumData.setChat_id(chatId);
        return serialNumData;
    }

    @Override
    public Observable<CheckBindResult> checkYouselfIsBind(String child_uid, String check_uid) {
        // Both uids are sent by name, so swapping the two arguments swaps which uid is checked.
        // The current uid is not sent here, only the token and appid.
        Map<String, String> params = new HashMap<>();
        params.put("check_uid", check_uid);
        params.put("child_uid", child_uid);
        params.put("token", AccountHelper.getCurrentToken());
        params.put("appid", AccountApi.APP_ID);
        String sign = StringUtils.generateSign(params, AccountApi.SECRETKEY);
        params.put("sign", sign);
        Observable<CheckBindResult> resp = RetrofitManager.getBindManageApi().checkYourselfIsBind(params);
        return resp;
    }

    /**
     * 同步信息绑定状态(建立绑定关系前的查询)child_uid child_appid parent_uid
     *
     * @param child_uid
     * @param parent_uid
     * @return
     */
    @Override
    public Observable<CheckBindResult> checkBindStatus(String child_uid, String parent_uid) {
        // Same signed shape as checkYouselfIsBind, with parent_uid in place of check_uid, sent to
        // a different bind-manage endpoint.
        Map<String, String> params = new HashMap<>();
        params.put("parent_uid", parent_uid);
        params.put("child_uid", child_uid);
        params.put("token", AccountHelper.getCurrentToken());
        params.put("appid", AccountApi.APP_ID);
        String sign = StringUtils.generateSign(params, AccountApi.SECRETKEY);
        params.put("sign", sign);
        Observable<CheckBindResult> resp = RetrofitManager.getBindManageApi().checkBindStatus(params);
        return resp;
    }

    /**
     * 代客登录建立绑定关系
     */
    @Override
    public Observable<RetrofitAwfulBean> helpLogin(String parent_uid,
                                                   String child_uid,
                                                   String child_appid,
                                                   String device_id,
                                                   String chat_id,
                                                   String data_qrcode,
                                                   String product_callback_url,
                                                   String product_server_id) {
        // Both branches below start from these six entries: appid, token, parent_uid, child_uid,
        // child_appid and device_id.
        HashMap<String, String> params = new HashMap<>();
        params.put("appid",GlobalApplication.app_id);
        params.put("token", AccountHelper.getCurrentToken());

        params.put("parent_uid", parent_uid);
        params.put("child_uid", child_uid);
        params.put("child_appid", child_appid);
        params.put("device_id", device_id);
        // A non-empty chat_id adds and signs only qr_chat_id. In that case data_qrcode,
        // product_callback_url and product_server_id are not sent at all.
        if(!StringUtils.isEmpty(chat_id)){
            params.put("qr_chat_id", chat_id);

            String sign = StringUtils.generateSign(params, AccountApi.SECRETKEY);
            params.put("sign", sign);
        }else {
            // the sign is computed over the encoded values, the raw values are sent afterwards
            String dataQrcode = URLEncoder.encode(data_qrcode);
            // URLEncoder.encode(String) uses the platform default charset and throws
            // NullPointerException on null, so this branch needs a non-null data_qrcode and
            // product_callback_url.
            params.put("data_qrcode", dataQrcode);
            String productCallbackUrl = URLEncoder.encode(product_callback_url);
            params.put("product_callback_url", productCallbackUrl);
            // product_server_id is never encoded and is both signed and sent in its raw form.
            params.put("product_server_id", product_server_id);

            String sign = StringUtils.generateSign(params, AccountApi.SECRETKEY);
            params.put("sign", sign);
            // put on an existing key replaces the encoded entry, so no key is sent twice. For
            // example, a callback of a?b=1 is signed as a%3Fb%3D1 but sent as a?b=1.
            params.put("data_qrcode", data_qrcode);
            params.put("product_callback_url", product_callback_url);
        }


        // Both branches reach the same bind-manage endpoint; only an empty or non-empty chat_id
        // decides which fields it receives.
        Observable<RetrofitAwfulBean> observable = RetrofitManager.getBindManageApi().bindHelpLogin(params);

        return observable;
    }

    /**
     * 通知APP登录成功
     *
     * @param cid
     * @param goods_appid
     * @return
     */
    @Override
    public Observable<RetrofitBean<List<String>>> assistLoginPush(String cid, String goods_appid) {
        // Unsigned request. It names the current user by uid, token and device id and the target
        // by cid and goods_appid.
        HashMap<String, String> params = new HashMap<>();
        params.put("appid",GlobalApplication.app_id);
        params.put("token", AccountHelper.getCurrentToken());
        params.put("uid", AccountHelper.getCurrentUid());
        params.put("device_id", GlobalApplication.app_device_id);
        params.put("cid", cid);//发起用户的cid
        params.put("goods_appid", goods_appid);
        Observable<RetrofitBean<List<String>>> observable = RetrofitManager.getWeiDuApi().assistLoginPush(params);
        return observable;
    }
}
