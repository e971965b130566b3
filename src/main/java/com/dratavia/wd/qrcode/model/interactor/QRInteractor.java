/*
 * Declares the QR-code operations: network calls returned as RxJava 1 Observables for scan login,
 * serial-number lookup, fetching QR product info, bind checks, assisted login and the
 * login-success push. It also declares one synchronous method that maps product info into
 * SerialNumData.
 */
package com.dratavia.wd.qrcode.model.interactor;

import com.dratavia.mvp.base.IInteractor;
import com.dratavia.wd.paibot.manage.model.bean.CommonBindResponse;
import com.dratavia.wd.qrcode.model.bean.CheckBindResult;
import com.dratavia.wd.qrcode.model.bean.QRProductInfo;
import com.dratavia.wd.qrcode.model.bean.SerialNumData;
import com.dratavia.wd.qrcode.model.bean.SerialNumUrl;
import com.dratavia.wd.retrofit.RetrofitAwfulBean;
import com.dratavia.wd.retrofit.RetrofitBean;

import java.util.List;

import rx.Observable;

/**
 * description: 扫码业务接口类
 */

public interface QRInteractor extends IInteractor {
    /**
     * The scanned url is the only input, and the result is the bind response type itself rather
     * than a RetrofitBean wrapper.
     */
    Observable<CommonBindResponse> scanLogin(final String url);

    /**
     * @param product_key
     * @return
     */
    Observable<RetrofitBean<SerialNumUrl>> getSerialNumUrl(String product_key);

    /**
     * The target URL is a parameter rather than a fixed endpoint; the implementation sends
     * serial_num with the current uid, token and app id as one JSON string.
     */
    Observable<RetrofitBean<String>> getSerialNumData(String serial_num, String serial_num_url);


    /**
     * 获取绑定注册地
     * @param chatId
     * @return
     */
    Observable<QRProductInfo> getQRServerHandler(String chatId);


    /**
     * Unlike the other methods, this returns a value directly and makes no request. It rebuilds
     * the QRProductInfo type that getQRServerHandler emits into SerialNumData and adds the chat
     * id.
     */
    SerialNumData getQRSerialNumData(QRProductInfo qrProductInfo, String chatId);
    /**
     * 检查自己是否全部被谁绑定了
     * @param check_uid
     * @param child_uid
     * @return
     */
    Observable<CheckBindResult> checkYouselfIsBind(String child_uid, String check_uid);
    /**
     * 同步信息绑定状态(建立绑定关系前的查询)child_uid child_appid parent_uid
     * @param child_uid
     * @param parent_uid
     * @return
     */
    Observable<CheckBindResult> checkBindStatus(String child_uid, String parent_uid);
    /**
     * 代客登录建立绑定关系
     */
    Observable<RetrofitAwfulBean> helpLogin(String parent_uid, String child_uid, String child_appid, String device_id, String chat_id, String data_qrcode, String product_callback_url, String product_server_id);

    /**
     * 通知APP登录成功
     * @param cid
     * @param goods_appid
     * @return
     */
    Observable<RetrofitBean<List<String>>> assistLoginPush(String cid, String goods_appid);
}
