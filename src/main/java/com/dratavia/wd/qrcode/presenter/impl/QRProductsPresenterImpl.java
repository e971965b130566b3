/*
 * Turns a scanned QR string into a view action: opening a device, binding it, assisting a login or
 * reporting failure. initData must run before processor, because it loads the product fields and
 * entry flags from the Bundle that later steps read. processor picks a path from the constructor's
 * format. HTTP codes send their chat_id to the server. JSON codes resolve a URL from their type
 * and then fetch the serial number's details from it. Both paths end in dealSerialNumData, whose
 * checks of the bound uid and entry flags chain further requests. Each request runs on the io
 * scheduler, delivers on the main thread, hides loading in both onNext and onError, and is added
 * to subscriptions.
 */
package com.dratavia.wd.qrcode.presenter.impl;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavia.wd.GlobalApplication;
import com.dratavia.wd.R;
import com.dratavia.wd.account.AccountHelper;
import com.dratavia.wd.base.BasePresenterImpl;
import com.dratavia.wd.pt_companion.goodsmanagement.model.bean.GoodsFuncInfoBean;
import com.dratavia.wd.pt_companion.goodsmanagement.model.bean.GoodsListBean;
import com.dratavia.wd.pt_companion.goodsmanagement.ui.activity.GoodsInfoActivity;
import com.dratavia.wd.qrcode.model.bean.CheckBindResult;
import com.dratavia.wd.qrcode.model.bean.QRProductInfo;
import com.dratavia.wd.qrcode.model.bean.SerialNumData;
import com.dratavia.wd.qrcode.model.bean.SerialNumUrl;
import com.dratavia.wd.qrcode.model.interactor.Impl.QRInteractorImpl;
import com.dratavia.wd.qrcode.model.interactor.QRInteractor;
import com.dratavia.wd.qrcode.presenter.QRPresenter;
import com.dratavia.wd.qrcode.view.QRView;
import com.dratavia.wd.retrofit.HttpCode;
import com.dratavia.wd.retrofit.RetrofitAwfulBean;
import com.dratavia.wd.retrofit.RetrofitBean;
import com.dratavia.wd.util.ScanUrlParseUtils;
import com.sunnybear.library.controller.ActivityManager;
import com.sunnybear.library.util.Logger;
import com.sunnybear.library.util.StringUtils;

import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter层接口实现类
 */
public class QRProductsPresenterImpl extends BasePresenterImpl<QRView, QRInteractor> implements QRPresenter {
    /**
     * Filled from the "bundle_activation" extra; when present it wins over goodsFuncInfoBean as
     * the source of appid, name and goods id.
     */
    private GoodsListBean.GoodsInfoBean goodsInfo;
    /**
     * Read only when goodsInfo is null; if both are null, mAppid, mAppName and mGoodid stay unset
     * until dealSerialNumData can fill mAppid from the code.
     */
    private GoodsFuncInfoBean goodsFuncInfoBean;

    //入口类型标志：type_create_child 创建绑定，type_help_login 扫码辅助登录
    private boolean to_create_child;
    /**
     * Only used in dealSerialNumData to choose which "used by someone else" message to show when
     * the device is bound to another child.
     */
    private boolean to_help_login;
    //cid:儿童账号id
    private String mChildId;
    //产品id
    private String mAppid;
    /**
     * Shown by showWrongProductInfo and forwarded unchanged to the goods-info and assisted-login
     * success screens.
     */
    private String mAppName;
    /**
     * Never read from the scan result; it comes only from the Bundle and is passed through to
     * startGoodsInfo and assistLoginSuccess.
     */
    private String mGoodid;
    //扫码入口类型，默认100
    private int scanType;
    /**
     * 解析http类型规则的二维码
     */
    public static final int SCAN_HTTP_FORMAT = 121;

    /**
     * 解析json类型规则的二维码
     */
    public static final int SCAN_JSON_FORMAT = 122;

    /**
     * Fixed at construction; processor does nothing when it equals neither SCAN_HTTP_FORMAT nor
     * SCAN_JSON_FORMAT.
     */
    private int format;

    /**
     * The caller decides here whether scans are read as URL codes or JSON codes; the presenter
     * never detects this itself.
     */
    public QRProductsPresenterImpl(QRView view, int format) {
        super(view);
        this.format = format;
    }

    @Override
    protected QRInteractor createInteractor() {
        // Supplies the QRInteractorImpl that every request below reaches through mInteractor.
        return new QRInteractorImpl();
    }

    @Override
    public void subscribe() {

    }

    /**
     * Must be called before processor, since dealSerialNumData reads every field set here.
     */
    @Override
    public void initData(Bundle bundle) {
        //三种入口跳转过来后数据可能为空的地方
        goodsInfo = (GoodsListBean.GoodsInfoBean) bundle.getSerializable("bundle_activation");
        goodsFuncInfoBean = (GoodsFuncInfoBean) bundle.getSerializable("bundle_assist_in_logging_in");
        if (goodsInfo != null) {
            mAppid = goodsInfo.getAppid();
            mAppName = goodsInfo.getGoods_name();
            mGoodid = goodsInfo.getGoods_id();
        } else if (goodsFuncInfoBean != null) {
            mAppid = goodsFuncInfoBean.getAppid();
            mAppName = goodsFuncInfoBean.getGoods_name();
            mGoodid = goodsFuncInfoBean.getGoods_id();
        }
        // When the extra is absent, scanType becomes 100. dealSerialNumData treats 100 as the
        // default entry: it skips the product appid check and sends bound devices to the ownership
        // check.
        scanType = bundle.getInt("scanType", 100);
        to_create_child = bundle.getBoolean("type_create_child", false);
        to_help_login = bundle.getBoolean("type_help_login", false);
        // Defaults to "", so a missing cid never matches a device uid in dealSerialNumData.
        mChildId = bundle.getString("cid", "");
    }

    //扫码结果处理
    @Override
    public void processor(String result) {
        // Example: with format 122 a scanned "{"serial_num":"A1","type":"2"}" goes to
        // getJsonResult; any other format value drops the result silently.
        switch (format) {
            case SCAN_HTTP_FORMAT:
                getHttpResult(result);
                break;
            case SCAN_JSON_FORMAT:
                getJsonResult(result);
                break;
        }
    }

    //扫描二维码跳转至网页 http类型
    private void getHttpResult(String result) {
        //解析URL查询参数
        String chatId = ScanUrlParseUtils.getParams(result).get("chat_id");
        // The chat_id query parameter is sent as-is to the check request and reused afterwards to
        // build the serial data.
        this.mView.showLoading();
        Subscription subscription = this.mInteractor.getQRServerHandler(chatId)  //检验
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QRProductInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        mView.showFailed(""); //为空，不提示
                    }

                    @Override
                    public void onNext(QRProductInfo qrProductInfo) {
                        mView.hideLoading();
                        // The server reply is serialized before branching so the raw response can
                        // travel on to startCreateBind or helpLogin as data_qrcode.
                        final String data_qrcode = JSONObject.toJSONString(qrProductInfo);
                        int errorCode = qrProductInfo.getError_code();
                        // error_code 0 means the code is valid, 200004 means it has expired, and
                        // any other value is treated as an unrecognized code.
                        if (qrProductInfo.getError_code() == 0) {
                            // Builds the serial data locally from the reply and chat_id, without a
                            // second request, so this path joins the JSON path at
                            // dealSerialNumData.
                            SerialNumData serialNumData = mInteractor.getQRSerialNumData(qrProductInfo, chatId);
                            dealSerialNumData(serialNumData, data_qrcode);
                        } else if (errorCode == 200004) {
                            mView.showFailed("二维码已过期");
                        } else {
                            mView.showFailed("请扫描正确的二维码");
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    //json类型
    private void getJsonResult(String result) {
        // Both serial_num and type must end up non-empty; otherwise the scan is rejected before
        // any request.
        JSONObject jsonObject;
        String type;
        String serial_num = "";
        String type_temp = "";
        try {
            // A parse exception means the text is not JSON, and the catch block tries it as URL
            // query parameters instead. Example: "...?serial_num=A1&type=2" yields serial_num "A1"
            // and type "2".
            jsonObject = JSON.parseObject(result);
            if (jsonObject.containsKey("serial_num")) {
                serial_num = jsonObject.getString("serial_num");
            }
            if (jsonObject.containsKey("type")) {
                type_temp = jsonObject.getString("type");
            }
        } catch (Exception e) {
            //不是json时按URL参数解析
            Map<String, String> params = ScanUrlParseUtils.getParams(result);
            // In the URL fallback both keys must be present; if either is missing, both values
            // stay "" and the empty check below rejects the scan.
            if (params.containsKey("serial_num") && params.containsKey("type")) {
                serial_num = ScanUrlParseUtils.getSingleParams(result, "serial_num");
                type_temp = ScanUrlParseUtils.getSingleParams(result, "type");
            }
        }
        Logger.d("serial_num:" + serial_num);
        Logger.d("type:" + type_temp);
        // An empty field calls showErrorInfo instead of showFailed, so a malformed code is
        // reported differently from a server rejection.
        if (StringUtils.isEmpty(serial_num) || StringUtils.isEmpty(type_temp)) {
            mView.showErrorInfo();
            return;
        }
        type = type_temp;
        // Copied into a final local so the anonymous subscriber can pass it to getSerialNumData.
        final String serial_num_temp = serial_num;
        this.mView.showLoading();
        // The first of two chained requests: type selects the URL, and getSerialNumData then asks
        // that URL about serial_num.
        Subscription subscription = this.mInteractor.getSerialNumUrl(type) //获取serial_num的url
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RetrofitBean<SerialNumUrl>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        mView.showFailed(""); //为空，不提示
                    }

                    @Override
                    public void onNext(RetrofitBean<SerialNumUrl> result) {
                        mView.hideLoading();
                        // A reply with no data or an empty URL is treated as an invalid code, and
                        // the second request is not made.
                        if (result.getData() == null || StringUtils.isEmpty(result.getData().getUrl())) {
                            mView.showFailed("请扫描正确的二维码");
                            return;
                        }
                        // Here data_qrcode is the serialized URL-lookup response, not the scanned
                        // text.
                        final String data_qrcode = JSONObject.toJSONString(result);
                        getSerialNumData(serial_num_temp, result.getData().getUrl(), data_qrcode);
                    }
                });
        subscriptions.add(subscription);
    }

    //获取serial_num详细信息
    private void getSerialNumData(String serial_num, String serial_num_url, final String data_qrcode) {
        this.mView.showLoading();
        Subscription subscription = this.mInteractor.getSerialNumData(serial_num, serial_num_url) //检验
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RetrofitBean<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        mView.showFailed(""); //为空，不提示
                    }

                    @Override
                    public void onNext(RetrofitBean<String> result) {
                        mView.hideLoading();
                        // A non-200 HTTP status is rejected before the payload is looked at.
                        if (result.getHttp_status_code() != 200) {
                            mView.showFailed("请扫描正确的二维码");
                            return;
                        }
                        if (!StringUtils.isEmpty(result.getData())) {
                            // The payload arrives as a JSON string and is parsed into
                            // SerialNumData here; an empty payload counts as an invalid code.
                            SerialNumData serialNumData = JSONObject.parseObject(result.getData(), SerialNumData.class);
                            dealSerialNumData(serialNumData, data_qrcode);
                        } else {
                            mView.showFailed("请扫描正确的二维码");
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    //处理serial_num详细信息
    private void dealSerialNumData(SerialNumData serialNumData, String data_qrcode) {
        // For non-default entries, the code's login appid must match the product from the Bundle.
        // Example: scanType 101, mAppid "x", code appid "y" shows the wrong-product message and
        // stops. With scanType 100 this check is skipped.
        if (scanType != 100 && !serialNumData.getLogin_appid().equals(mAppid)) {
            //二维码的appid与当前产品不一致
            this.mView.showWrongProductInfo(mAppName);
            return;
        }
        // Takes the appid from the code when the entry supplied none, so later navigation calls
        // still receive an appid.
        if (StringUtils.isEmpty(mAppid)) {
            mAppid = serialNumData.getLogin_appid();
        }
        // An empty uid means the device is unbound: create-bind entries open the bind screen and
        // all others try an assisted login. A bound device goes to the ownership check for
        // create-bind or default entries; otherwise it must belong to mChildId.
        if (StringUtils.isEmpty(serialNumData.getUid())) {
            //设备未绑定用户
            if (to_create_child) {
                this.mView.startCreateBind(serialNumData, data_qrcode);
            } else {
                helpLogin(serialNumData, data_qrcode, AccountHelper.getCurrentUid());
            }
        } else if (to_create_child || scanType == 100) {
            //设备已绑定用户，检查当前用户是否是绑定用户
            checkYouselfIsBind(serialNumData, serialNumData.getUid(), AccountHelper.getCurrentUid());
        } else {
            //设备绑定的用户是否为当前儿童账号
            if (serialNumData.getUid().equals(mChildId)) {
                // The product page is finished before startGoodsInfo opens it again for the
                // matched child.
                ActivityManager.getInstance().finishActivity(GoodsInfoActivity.class);
                mView.startGoodsInfo(mChildId, mGoodid, mAppid, mAppName);
            } else {
                // Both branches fail the same way; only the message differs by entry type.
                if (to_help_login) {
                    this.mView.showFailed(GlobalApplication.getInstance().getString(R.string.qr_login_failed_since_other_using));
                } else {
                    this.mView.showFailed(GlobalApplication.getInstance().getString(R.string.qr_activate_failed_since_other_using));
                }
            }
        }
    }

    //辅助登录
    private void helpLogin(final SerialNumData serialNumData, final String data_qrcode, String parent_uid) {
        // Uses the device's bound uid when there is one and falls back to mChildId. From
        // dealSerialNumData the uid is always empty here, so mChildId is the uid sent.
        String uid;
        if (!StringUtils.isEmpty(serialNumData.getUid())) {
            uid = serialNumData.getUid();
        } else {
            uid = mChildId;
        }
        // Kept final so a successful login can pass the same uid on to assistLoginNotice.
        final String finalUid = uid;
        this.mView.showLoading();
        // Sends the current account as parent, along with the child uid, the code's appid, device,
        // chat, callback and server ids, and the data_qrcode handed on by earlier steps.
        Subscription subscription = this.mInteractor.helpLogin(parent_uid, uid, serialNumData.getLogin_appid(), serialNumData.getDevice_id(),
                serialNumData.getChat_id(), data_qrcode, serialNumData.getLogin_callback(), serialNumData.getLogin_server_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RetrofitAwfulBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        mView.showFailed(""); //为空，不提示
                    }

                    @Override
                    public void onNext(RetrofitAwfulBean result) {
                        mView.hideLoading();
                        int errorCode = result.getError_code();  //为0,成功
                        // Only error_code 0 continues to the push notice; any other code stops the
                        // flow here.
                        if (errorCode == 0) {
                            assistLoginNotice(finalUid, serialNumData.getLogin_appid());
                        } else {
                            String msg = result.getMsg();//给出错误提示
                            if (!StringUtils.isEmpty(msg)) {
                                mView.showFailed(msg);
                            } else {
                                // With no server message, this ends the same way as a network
                                // error: showFailed with an empty string.
                                mView.showFailed("");
                            }
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    //辅助登录通知
    private void assistLoginNotice(final String child_uid, String goods_appid) {
        // The second step of assisted login; its success is the only place assistLoginSuccess is
        // reached.
        this.mView.showLoading();
        Subscription subscription = this.mInteractor.assistLoginPush(child_uid, goods_appid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RetrofitBean<List<String>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        mView.showFailed(""); //为空，不提示
                    }

                    @Override
                    public void onNext(RetrofitBean<List<String>> result) {
                        mView.hideLoading();
                        // Success is judged by http_code against HttpCode.HTTP_SUCCESS_CODE, not
                        // by an error_code field as in the other replies.
                        if (result.getHttp_code() == HttpCode.HTTP_SUCCESS_CODE) {
                            mView.assistLoginSuccess(child_uid, mGoodid, mAppid, mAppName);
                        } else {
                            String msg = result.getMsg();//给出错误提示
                            if (!StringUtils.isEmpty(msg)) {
                                mView.showFailed(msg);
                            } else {
                                mView.showFailed("");
                            }
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    //检查当前用户是否是绑定用户(到这里的前提是绑定过的儿童设备)
    private void checkYouselfIsBind(final SerialNumData serialNumData, final String child_uid, final String check_uid) {
        // child_uid is the uid already bound to the device and check_uid is the current account;
        // this is reached only for bound devices.
        this.mView.showLoading();
        Subscription subscription = this.mInteractor.checkYouselfIsBind(child_uid, check_uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CheckBindResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        mView.showFailed(""); //为空，不提示
                    }

                    @Override
                    public void onNext(CheckBindResult checkBindResult) {
                        mView.hideLoading();
                        int errorCode = checkBindResult.getError_code();
                        if (errorCode == 0) {
                            // "1" means the current account is the one bound and can manage the
                            // device directly; any other value goes on to checkBindStatus to see
                            // whether a request is pending.
                            if (checkBindResult.getIs_bind().equals("1")) { //is_bind 0-绑定的用户不是当前用户 否则为 1
                                //跳转到产品详情页面管理该设备
                                mView.startGoodsInfo(child_uid, mGoodid, mAppid, mAppName);
                            } else {
                                checkBindStatus(serialNumData, child_uid, check_uid);
                            }
                        } else {
                            // A non-zero error_code shows the server's message, or an empty
                            // failure when there is none.
                            String msg = checkBindResult.getMsg();//给出错误提示
                            if (!StringUtils.isEmpty(msg)) {
                                mView.showFailed(msg);
                            } else {
                                mView.showFailed("");
                            }
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    //判断用户是否请求过绑定
    private void checkBindStatus(final SerialNumData serialNumData, final String child_uid, final String check_uid) {
        // The last check in the bound-device chain: is_bind "1" means this account has already
        // requested binding, so the request-manage screen opens. Any other non-empty value opens
        // the super-manager binding screen. An empty value shows the server's message.
        this.mView.showLoading();
        Subscription subscription = this.mInteractor.checkBindStatus(child_uid, check_uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CheckBindResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        mView.showFailed(""); //为空，不提示
                    }

                    @Override
                    public void onNext(CheckBindResult checkBindResult) {
                        mView.hideLoading();
                        //is_bind 1-已经请求 否则未请求
                        if (!StringUtils.isEmpty(checkBindResult.getIs_bind())) {
                            if (checkBindResult.getIs_bind().equals("1")) {
                                // Both screens get empty strings for their last two arguments on
                                // this path.
                                mView.startRequestManage(serialNumData, "", "");
                            } else {
                                mView.startBindSuperManager(serialNumData, "", "");
                            }
                        } else {
                            mView.showFailed(checkBindResult.getMsg());
                        }
                    }
                });
        subscriptions.add(subscription);
    }
}
