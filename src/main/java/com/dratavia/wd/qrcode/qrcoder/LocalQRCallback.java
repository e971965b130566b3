/*
 * Receives the outcome of decoding a chosen image file, plus start/stop notices.
 */
package com.dratavia.wd.qrcode.qrcoder;

/**
 * 本地图片扫码回调接口
 */

public interface LocalQRCallback {

    void onQRSuccess(String result);

    void onQRFailed(String msg);

    void onQRStart();

    void onQRStop();

}
