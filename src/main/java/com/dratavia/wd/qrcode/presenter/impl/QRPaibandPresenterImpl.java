/*
 * Handles a scanned device code. It looks the device up by its serial number, checks that it
 * matches the expected product, and then asks the server whether it is bound to a child to route
 * the view to a bluetooth, goods, manager or failure screen. initData must run before processor,
 * because it fills the product ids, flags, scanType and child id that later steps read; processor
 * fills the device fields the callbacks use. A bound device under scanType 100 or create-child
 * goes on to checkYouselfIsBind and possibly checkBindStatus, whose requests join the inherited
 * subscriptions. The bind-info check goes through HttpHelper instead.
 */
package com.dratavia.wd.qrcode.presenter.impl;

import android.os.Bundle;
import android.text.TextUtils;

import com.dratavia.wd.GlobalApplication;
import com.dratavia.wd.R;
import com.dratavia.wd.account.AccountApi;
import com.dratavia.wd.account.AccountHelper;
import com.dratavia.wd.base.BasePresenterImpl;
import com.dratavia.wd.bracelet.BluetoothFuncManager;
import com.dratavia.wd.bracelet.model.bean.DeviceVerifyBean;
import com.dratavia.wd.bracelet.model.bean.PaibandDeviceCallbackBean;
import com.dratavia.wd.bracelet.util.PaibandDataHandler;
import com.dratavia.wd.pt_companion.goodsmanagement.model.bean.GoodsFuncInfoBean;
import com.dratavia.wd.pt_companion.goodsmanagement.model.bean.GoodsListBean;
import com.dratavia.wd.qrcode.model.bean.CheckBindResult;
import com.dratavia.wd.qrcode.model.bean.SerialNumData;
import com.dratavia.wd.qrcode.model.interactor.Impl.QRInteractorImpl;
import com.dratavia.wd.qrcode.model.interactor.QRInteractor;
import com.dratavia.wd.qrcode.presenter.QRPresenter;
import com.dratavia.wd.qrcode.view.QRView;
import com.dratavia.wd.retrofit.HttpHelper;
import com.dratavia.wd.retrofit.RetrofitManager;
import com.dratavia.wd.util.ScanUrlParseUtils;
import com.sunnybear.library.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class QRPaibandPresenterImpl extends BasePresenterImpl<QRView, QRInteractor> implements QRPresenter {

    /**
     * The SN value exactly as scanned; it is what startBluetoothResult receives, while serialNum
     * from the lookup is what the bind check and its sign use.
     */
    private String deviceSerialNum;
    private String serialNum;
    /**
     * Service id from the device lookup, kept as a string.
     */
    private String serviceId;
    private String deviceType;
    private String deviceMacAddress;

    /**
     * Expected product id, taken from the arguments or, when they give none, from the looked-up
     * device type.
     */
    private String mAppid;
    private String mGoodid; //商品 id
    private String mAppName; //商品的名字
    private String mChildId; //设备所有者 孩子id
    private boolean to_create_child; //需要创建新id
    private boolean to_help_login; //需要协助登录

    private GoodsFuncInfoBean goodsFuncInfoBean;
    private GoodsListBean.GoodsInfoBean goodsInfo;
    /**
     * Defaults to 100 when the argument is absent; 100 sends a bound device through the manager
     * checks instead of comparing child ids.
     */
    private int scanType;


    public QRPaibandPresenterImpl(QRView view) {
        super(view);
    }

    @Override
    protected QRInteractor createInteractor() {
        return new QRInteractorImpl();
    }

    @Override
    public void initData(Bundle arguments) {
        // Activation goods info takes priority over login-assist info; when both are absent, the
        // product fields stay null and mAppid is later filled from the device type.
        goodsInfo = (GoodsListBean.GoodsInfoBean) arguments.getSerializable("bundle_activation");
        goodsFuncInfoBean = (GoodsFuncInfoBean) arguments.getSerializable("bundle_assist_in_logging_in");

        if (goodsInfo != null) {
            mAppid = goodsInfo.getAppid();
            mAppName = goodsInfo.getGoods_name();
            mGoodid = goodsInfo.getGoods_id();
        } else if (goodsFuncInfoBean != null) {
            mAppid = goodsFuncInfoBean.getAppid();
            mAppName = goodsFuncInfoBean.getGoods_name();
            mGoodid = goodsFuncInfoBean.getGoods_id();

        }
        scanType = arguments.getInt("scanType", 100);

        to_create_child = arguments.getBoolean("type_create_child", false);
        to_help_login = arguments.getBoolean("type_help_login", false);
        // Bundle.getString with a default returns "" rather than null when the key is missing or
        // null, so the contentEquals call on mChildId later cannot hit null.
        mChildId = arguments.getString("cid", "");


    }

    @Override
    public void processor(String src) {
        // The serial number is read from the SN parameter of the scanned text.
        deviceSerialNum = ScanUrlParseUtils.getSingleParams(src, "SN");
        PaibandDataHandler.requestPaibandInfo(deviceSerialNum, new Action1<PaibandDeviceCallbackBean>() {
            @Override
            public void call(PaibandDeviceCallbackBean paibandDeviceCallbackBean) {
                // A nonzero lookup code stops the flow with a fixed failure message and no bind
                // check.
                if (paibandDeviceCallbackBean.getErro_code() == 0) {
                    serialNum = paibandDeviceCallbackBean.getInfo().getSerial_num();
                    serviceId = "" + paibandDeviceCallbackBean.getService_id();
                    deviceType = paibandDeviceCallbackBean.getInfo().getDevice_type();
                    deviceMacAddress = paibandDeviceCallbackBean.getInfo().getMac();
                    // Example: with no expected product, a device of type "A" sets mAppid to "A"
                    // and passes; with expected "A" and a device of type "B", the wrong-product
                    // message is shown. An empty device type always fails.
                    if (TextUtils.isEmpty(mAppid)) {
                        mAppid = deviceType;
                    }
                    if (TextUtils.isEmpty(mAppid) || !mAppid.equals(deviceType)) {
                        mView.showWrongProductInfo(mAppName);
                    } else {
                        Map<String, String> map = new HashMap<>();
                        map.put("device_id", serialNum);
                        // The sign covers only device_id together with the secret key, and is sent
                        // along with the id.
                        String sign = StringUtils.generateSign(map, AccountApi.TOY_CENTER_PAIBAN_SECRETKEY);
                        checkBluetoothBindingStatus(serialNum, sign);
                    }
                } else {
                    mView.showFailed("获取设备信息失败");
                }
            }
        });
    }

    @Override
    public void subscribe() {

    }

    /**
     * Asks the toy-center API who the device is bound to and branches on the result and the flags
     * from initData; unlike the interactor calls, it shows no loading and passes no error handler.
     */
    private void checkBluetoothBindingStatus(String device_id, String sign) {
        HttpHelper.getInstance().getRxResult(RetrofitManager.getBluetoothAttachToycenterApi().
                        checkRxPaibanBindInfo(device_id, sign),
                new Action1<DeviceVerifyBean>() {
                    @Override
                    public void call(DeviceVerifyBean bean) {
                        if (bean.getHttp_code() != 200) {
                            mView.showFailed("网络请求有误");
                        } else {
                            // bind holds the bound child's uid, and 0 means no child is bound.
                            int uid = bean.getData().getBind();
                            if (uid == 0) {//未绑定
                                // A device set up for a new child opens the bluetooth screen
                                // without child, goods or app ids and without checking bluetooth.
                                if (to_create_child) {
                                    mView.startBluetoothResult(deviceMacAddress, deviceSerialNum,
                                            serviceId, deviceType,
                                            null, null, null);
                                } else {
                                    // When bluetooth is off, only the settings prompt is shown and
                                    // the bluetooth screen does not open.
                                    if (!BluetoothFuncManager.getInstance().isBluetoothEnable()) {
                                        mView.openBluetoothSetting();
                                    } else {
                                        mView.startBluetoothResult(deviceMacAddress, deviceSerialNum,
                                                serviceId, deviceType, mChildId, mGoodid, mAppid);
                                    }
                                }
                            } else {//已经绑定过就一定有孩子
                                // For a bound device, the data for the manager screens is built
                                // from the child name and avatar that the bind check returned.
                                if (to_create_child || scanType == 100) {
                                    SerialNumData serialNumData = new SerialNumData();
                                    serialNumData.setAccount_name(bean.getData().getChild_name());
                                    serialNumData.setAvatar(bean.getData().getChild_avatar());
                                    // The login app id is this app's own id and the callback is
                                    // left empty; the service id comes from the earlier lookup.
                                    serialNumData.setLogin_appid(AccountApi.APP_ID);
                                    serialNumData.setDevice_id(device_id);
                                    serialNumData.setUid("" + uid);
                                    serialNumData.setWeidu_callback("");
                                    serialNumData.setWeidu_service_id(serviceId);
                                    String orgId = AccountHelper.getCurrentUid();
                                    checkYouselfIsBind(serialNumData, "" + uid, orgId);
                                } else {
                                    // Example: mChildId "42" with bind 42 opens goods info
                                    // directly; any other bound uid fails with a login or
                                    // activation message chosen by to_help_login.
                                    if (mChildId.contentEquals("" + uid)) {//已绑定过 这个对的上
                                        mView.startGoodsInfo("" + uid, mGoodid, mAppid, mAppName);
                                    } else {
                                        if (to_help_login) {
                                            mView.showFailed(GlobalApplication.getInstance().getString(R.string.qr_login_failed_since_other_using));
                                        } else {
                                            mView.showFailed(GlobalApplication.getInstance().getString(R.string.qr_activate_failed_since_other_using));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }, null);

    }


    /**
     * Same first check as for a scanned child code, except that an account already bound opens
     * goods info for the child.
     */
    private void checkYouselfIsBind(final SerialNumData serialNumData, final String child_uid, final String check_uid) {
        mView.showLoading();
        Subscription s = mInteractor.checkYouselfIsBind(child_uid, check_uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CheckBindResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        mView.showFailed("");
                    }

                    @Override
                    public void onNext(CheckBindResult checkBindResult) {
                        mView.hideLoading();
                        int error = checkBindResult.getError_code();
                        if (error == 0) {//请求没错
                            if (checkBindResult.getIs_bind().equals("1")) {//说明自己就是超级管理员
                                mView.startGoodsInfo(child_uid, mGoodid, mAppid, mAppName);
                            } else {//需要判断绑定状态
                                // serialNumData is carried through so the manager screens can show
                                // the bound child.
                                checkBindStatus(serialNumData, child_uid, check_uid);
                            }
                        } else {
                            String msg = checkBindResult.getMsg();
                            if (!StringUtils.isEmpty(msg)) {
                                mView.showFailed(msg);
                            } else {
                                mView.showFailed("");
                            }
                        }
                    }
                });
        subscriptions.add(s);
    }


    /**
     * Runs only after the account proved not bound, and sends the device's data and type to either
     * the request-manage or super-manager screen.
     */
    private void checkBindStatus(final SerialNumData serialNumData, String child_uid, String check_uid) {
        mView.showLoading();
        Subscription s = mInteractor.checkBindStatus(child_uid, check_uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CheckBindResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        mView.showFailed("");
                    }

                    @Override
                    public void onNext(CheckBindResult checkBindResult) {
                        mView.hideLoading();
                        // When is_bind is empty, no screen opens and the server's message is shown.
                        if (!StringUtils.isEmpty(checkBindResult.getIs_bind())) {
                            if (checkBindResult.getIs_bind().equals("1")) {//信息完整  有超级管理员
                                mView.startRequestManagePaiBand(serialNumData, deviceType);//正常绑定
                            } else {//没有超级管理员
                                mView.startBindSuperManagerPaiBand(serialNumData, deviceType);
                            }
                        } else {
                            mView.showFailed(checkBindResult.getMsg());
                        }
                    }
                });
        subscriptions.add(s);
    }

}
