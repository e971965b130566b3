/*
 * Presenter contract for the band binding screen: read the launch intent, then bind a child.
 */
package com.dratavia.wd.bracelet.presenter;

import android.content.Intent;

import com.dratavia.mvp.base.IPresenter;

public interface BluetoothPresenter extends IPresenter{
    void bindChild2Paiband();
    void initIntentData(Intent intent);
}
