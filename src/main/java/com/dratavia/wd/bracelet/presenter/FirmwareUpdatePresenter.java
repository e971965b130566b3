/*
 * Presenter contract for the firmware update screen: store its arguments and show its title.
 */
package com.dratavia.wd.bracelet.presenter;

import android.os.Bundle;

import com.dratavia.mvp.base.IPresenter;

public interface FirmwareUpdatePresenter extends IPresenter {
    public void initData(Bundle bundle);
    public void getTitle();
}
