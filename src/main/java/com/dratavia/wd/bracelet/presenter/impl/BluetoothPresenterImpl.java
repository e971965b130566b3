/*
 * Drives the band binding screen. initIntentData reads the device, child and goods identifiers
 * from the launching intent and at once starts a Bluetooth connection to the scanned address.
 * bindChild2Paiband either asks the view to create a new child when no cid was given, or runs a
 * chain for an existing child: authorize the device, check whether the child already has a band,
 * bind it, then open the product page. Each step starts only from the previous step's success
 * callback, and any failure is shown as a toast.
 */
package com.dratavia.wd.bracelet.presenter.impl;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dratavia.wd.GlobalApplication;
import com.dratavia.wd.account.AccountApi;
import com.dratavia.wd.account.AccountHelper;
import com.dratavia.wd.base.BasePresenterImpl;
import com.dratavia.wd.bracelet.BluetoothFuncManager;
import com.dratavia.wd.bracelet.model.bean.AuthorizeResultBean;
import com.dratavia.wd.bracelet.model.iterator.BluetoothIterator;
import com.dratavia.wd.bracelet.model.iterator.impl.BluetoothIteratorImpl;
import com.dratavia.wd.bracelet.presenter.BluetoothPresenter;
import com.dratavia.wd.bracelet.view.BluetoothResultView;
import com.dratavia.wd.model.ChildInfo;
import com.dratavia.wd.qrcode.model.bean.SerialNumData;
import com.dratavia.wd.util.DiscCacheUtils;
import com.sunnybear.library.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发起连接，当连接成功、不成功、绑定不成功，需要通知view层，根据各个事物状态显示相应UI。
 * 拍班绑定
 */
public class BluetoothPresenterImpl extends BasePresenterImpl<BluetoothResultView, BluetoothIterator> implements BluetoothPresenter{
    private String macAddress = "";//通过上个页面中扫描到的设备后拿到的
    private String paibandSN = "";//通过上个页面中扫描到的设备后拿到的
    private String serviceId = "";//通过上个页面中扫描到的设备后拿到的
    private String deviceType = "";//通过上个页面中扫描到的设备后拿到的
    private String cid = "";//为空时需新建孩子
    /**
     * Filled only when the cached child list contains cid; otherwise it stays empty, and the
     * already-bound toast starts with no name.
     */
    private String childNickName = "";//绑定的子账号的昵称
    /**
     * Optional; when present it is preferred over goodsAppid in the product page bundle.
     */
    private String goodsId;
    private String goodsAppid;

    public BluetoothPresenterImpl(BluetoothResultView view) {
        super(view);
    }

    @Override
    protected BluetoothIteratorImpl createInteractor() {
        return new BluetoothIteratorImpl();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Connects to the device at macAddress, so initIntentData must set it first; progress arrives
     * only through the listener callbacks below.
     */
    public BluetoothGatt connectPaiband() {
        BluetoothFuncManager.getInstance().connectSpecificDevice(GlobalApplication.getInstance()
                , macAddress, new BluetoothFuncManager.BluetoothListenerImpl() {
                    @Override
                    public void bluetoothDeviceFindResult(BluetoothDevice device) {
                        super.bluetoothDeviceFindResult(device);
                        if (device == null && mView != null) {//没有扫描到设备
                            mView.onNoDeviceFound();
                        }
                    }

                    //连接成功
                    @Override
                    public void onServiceDiscovered() {
                        // bindDevice and startTask are issued before the view is told, so the view
                        // hears of the connection only after both calls have been made.
                        super.onServiceDiscovered();
                        BluetoothFuncManager.getInstance().bindDevice();
                        BluetoothFuncManager.getInstance().startTask();
                        mView.onBluetoothConnected();
                    }

                    //命令0E01成功后断开连接
                    @Override
                    public void onCommandSuccessCallback(String commandType, boolean isSuccess, Object param) {
                        super.onCommandSuccessCallback(commandType, isSuccess, param);
                        // Only a successful 0E01 command ends the connection; other commands, or a
                        // failed 0E01, leave it open.
                        if (commandType.equals("0E01") && isSuccess) {
                            BluetoothFuncManager.getInstance().disconnect();
                        }
                    }
                });
        return null;
    }

    @Override
    public void initIntentData(Intent intent) {
        // Extras missing from the intent come back as null, replacing the empty-string defaults;
        // TextUtils.isEmpty below treats a null cid the same as an empty one.
        macAddress = intent.getStringExtra("bluetooth_activity_device_mac_address");
        paibandSN = intent.getStringExtra("bluetooth_activity_device_series_id");
        serviceId = intent.getStringExtra("bluetooth_activity_service_id");
        deviceType = intent.getStringExtra("bluetooth_activity_device_type");
        cid = intent.getStringExtra("cid");
        goodsId = intent.getStringExtra("goods_id");
        goodsAppid = intent.getStringExtra("goods_appid");

        connectPaiband();
    }

    public void bindChild2Paiband(){
        // No cid, so nothing is sent to the server. A SerialNumData holding blank account fields
        // plus the device's type, serial and service id goes to the view to create a new child.
        if(TextUtils.isEmpty(cid)){
            SerialNumData serialNumData = new SerialNumData();
            serialNumData.setAccount_name("");
            serialNumData.setAvatar("");
            serialNumData.setLogin_appid(deviceType);
            serialNumData.setDevice_id(paibandSN);
            serialNumData.setUid("");
            serialNumData.setWeidu_callback("");
            serialNumData.setWeidu_service_id(serviceId);
            Bundle bundle = new Bundle();
            bundle.putSerializable("serialNumData", serialNumData);
            bundle.putInt("page_type", 1);//拍班绑定
            mView.onCreateNewChild(bundle);
        }else{
            List<ChildInfo> childInfos = DiscCacheUtils.getCachedChildList();
            String relationShip = "";
            // Without a cached child list the method returns silently, with no request and no
            // toast.
            if(childInfos == null || childInfos.size() == 0)return;
            // If no cached child matches cid, relationShip stays empty and authorization still
            // proceeds.
            for (ChildInfo child : childInfos){
                if(child.getCid().equals(cid)){
                    relationShip = child.getRelationship_id();
                    childNickName = child.getNick_name();
                    break;
                }
            }
            //权限获取
            mInteractor.authorizeDevice(AccountApi.APP_ID, AccountHelper.getCurrentUid(), paibandSN, "false", null, null, null, null,
                    relationShip, null, null, null, AccountHelper.getCurrentToken(), cid, new BluetoothIterator.DataRequestResultListener<AuthorizeResultBean>() {
                        @Override
                        public void onSuccessful(AuthorizeResultBean result) {
                            // The sign for the bind check is generated from a map holding only
                            // cid, keyed with the band-specific constant.
                            String code = result.getCode();

                            Map<String, String> map = new HashMap<>();
                            map.put("cid", cid);
                            String sign = StringUtils.generateSign(map, AccountApi.TOY_CENTER_PAIBAN_SECRETKEY);
                            checkChildBindStatus(cid, sign, code);
                        }

                        @Override
                        public void onFailure(String des) {
                            mView.toastMessage(des);
                        }
                    });
        }
    }

    /**
     * Runs the bind check and then, only if the child has no band yet, the binding and the move to
     * the product page.
     */
    private void checkChildBindStatus(final String cid, String sign, final String code) {
        mInteractor.checkChildBindDevice(cid, sign, new BluetoothIterator.DataRequestResultListener<String>() {
            @Override
            public void onSuccessful(String result) {//查看是否已经绑定过PaiBand，如果绑定过就toast提示，否则就执行绑定动作
                // A bind value that is neither empty nor "0" counts as already bound. For example,
                // "1" shows the toast and stops, while "0", "" or null go on to bind.
                if (!TextUtils.isEmpty(result) && !"0".equals(result)) {
                    mView.toastMessage(childNickName + "已经绑定过PaiBand咯！试试给其他孩子绑定吧");
                } else {
                    mInteractor.bindDevice2Child(cid, AccountHelper.getCurrentUid(), AccountHelper.getCurrentToken(), paibandSN, new BluetoothIterator.DataRequestResultListener<Integer>() {
                        @Override
                        public void onSuccessful(Integer result) {

                            Bundle bundle = new Bundle();
                            bundle.putString("cid", cid);

                            // goodsId wins when both are present; if both are empty, the bundle
                            // carries only cid.
                            if (!StringUtils.isEmpty(goodsId)) {
                                bundle.putString("goods_id", goodsId);
                            } else if (!StringUtils.isEmpty(goodsAppid)) {
                                bundle.putString("goods_appid", goodsAppid);
                            }

                            // The Integer result is not inspected; any successful bind response
                            // opens the product page.
                            mView.inProductPage(bundle);
                        }

                        @Override
                        public void onFailure(String des) {
                            mView.toastMessage(des);
                        }
                    });

                }
            }

            @Override
            public void onFailure(String des) {
                mView.toastMessage(des);
            }
        });

    }


}
