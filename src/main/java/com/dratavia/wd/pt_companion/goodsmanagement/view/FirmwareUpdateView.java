/*
 * Callbacks for the firmware and app update screen: show or hide loading, set the title, deliver
 * the fetched FirmwareUpdateBean, or show an error toast.
 */
package com.dratavia.wd.pt_companion.goodsmanagement.view;

import com.dratavia.mvp.base.IView;
import com.dratavia.wd.pt_companion.goodsmanagement.model.bean.FirmwareUpdateBean;

/**
 * 固件和App更新界面的View
 */
public interface FirmwareUpdateView extends IView {

    void getUpdateInfo(FirmwareUpdateBean result);

    void hideLoadingView();

    void setTitle(String title);

    void showLoadingView();

    void showUpdateInfoErrorToast(String error);
}
