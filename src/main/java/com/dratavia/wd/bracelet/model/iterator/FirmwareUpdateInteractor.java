/*
 * Model side of the firmware update screen: initData stores the screen's arguments, getTitle
 * returns one of them, and getUpdateData builds its request from the stored values, so initData is
 * expected to run first.
 */
package com.dratavia.wd.bracelet.model.iterator;

import android.os.Bundle;

import com.dratavia.mvp.base.IInteractor;
import com.dratavia.wd.bracelet.model.bean.FirmwareUpdateBean;

public interface FirmwareUpdateInteractor extends IInteractor {
    public void initData(Bundle bundle);
    public String getTitle();
    public void getUpdateData(DataRequestResultListener<FirmwareUpdateBean> listener);

    public interface DataRequestResultListener<T>{
        public void onSuccessful(T result);
        public void onFailure(String des);
    }
}
