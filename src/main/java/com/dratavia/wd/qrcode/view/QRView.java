package com.dratavia.wd.qrcode.view;

import com.dratavia.mvp.base.IView;
import com.dratavia.wd.qrcode.model.bean.SerialNumData;

/**
 * Callbacks for the QR scan screen. The PaiBand variants take no token, unlike startRequestManage
 * and startBindSuperManager, so a PaiBand flow must not depend on one.
 */
public interface QRView extends IView {

    /**
     * 启动扫描
     *
     * @param serialNumber 智能硬件SN
     * @param uid
     * @param token
     */
    void startRequestManage(SerialNumData serialNumber, String uid, String token);

    /**
     * 启动绑定流程
     *
     * @param serialNumber 智能硬件SN
     * @param uid
     */
    void startCreateBind(SerialNumData serialNumber, String uid);


    /**
     * 启动扫描
     *
     * @param serialNumber 智能硬件SN
     * @param uid
     */
    void startRequestManagePaiBand(SerialNumData serialNumber, String uid);


    /**
     * is already has super manager
     */
    void showCompanionDialog(String child);

    /**
     * 有绑定过了，进入管理流程
     *
     * @param serialNumber 智能硬件SN
     * @param uid
     * @param token
     */
    void startBindSuperManager(SerialNumData serialNumber, String uid, String token);

    /**
     * 西瓜抽奖绑定超级管理员流程
     *
     * @param result 从西瓜红服务器返回的SN
     * @param uid
     * @param token
     */
    void startBluetoothResult(String result, String uid, String token, String actName, String appId, String isHelp, String hash);

    /**
     * 启动商品信息界面
     * 扫描智能硬件后，获取到产品信息，启动商品信息页面
     *
     * @param productId       商品ID
     * @param productPrice    商品价格
     * @param productStandard 商品标准名
     * @param productImgUrl   产品图片url地址
     */
    void startGoodsInfo(String productId, String productPrice, String productStandard, String productImgUrl);

    /**
     * 获取产品信息失败
     */
    void showErrorInfo();


    /**
     * 有绑定过了，进入管理流程
     *
     * @param serialNumber 智能硬件SN
     * @param uid
     */
    void startBindSuperManagerPaiBand(SerialNumData serialNumber, String uid);

    /**
     * show diaLog for error SN info
     *
     * @param errorThing
     */
    void showWrongProductInfo(String errorThing);

    /**
     * 启动蓝牙设置页面
     */
    void openBluetoothSetting();

    /**
     * 启动网页登陆
     *
     * @param url
     */
    void startWebLogin(String url);

    /**
     * start assist login
     *
     * @param assist_uid
     * @param uid
     * @param token
     * @param nickName
     */
    void assistLoginSuccess(String assist_uid, String uid, String token, String nickName);


    /**
     * Nothing in this interface enforces pairing or order, so an implementation should cope with
     * hideLoading being called without a prior showLoading.
     */
    void showLoading();

    void hideLoading();

    /**
     * Unlike showErrorInfo, which takes no argument, this shows the error text it is given.
     */
    void showFailed(String error);



}
