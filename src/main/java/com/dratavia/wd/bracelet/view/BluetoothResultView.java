package com.dratavia.wd.bracelet.view;

import android.os.Bundle;

import com.dratavia.mvp.base.IView;

/**************************************************************
 * 搜索手环结果的View层
 **************************************************************/
public interface BluetoothResultView extends IView {
    /**
     * 当绑定的时候，蓝牙连接成功
     *
     * @param extra
     */
    void inProductPage(Bundle extra);

    /**
     * 当添加孩子的时候，蓝牙连接成功
     *
     * @param extra
     */
    void onCreateNewChild(Bundle extra);

    /**
     * 蓝牙连接成功
     */
    void onBluetoothConnected();

    /**
     * 没找到设备
     */
    void onNoDeviceFound();

    /**
     * 显示提示
     *
     * @param message
     */
    void toastMessage(String message);

}
