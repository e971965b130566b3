/*
 * Receives camera scan outcomes: decoded text, failure messages and start/stop notices.
 */
package com.dratavia.wd.qrcode.qrcoder;

/**
 * 相机扫码回调接口
 */

public interface CameraQRCallback {

    void onQRSuccess(String result);

    void onQRFailed(String msg);

    void onQRStart();

    void onQRStop();

}
