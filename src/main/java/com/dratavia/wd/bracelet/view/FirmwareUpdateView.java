/*
 * Defines what a firmware update screen must render on top of IView: its title, a loading state
 * shown and hidden by paired calls, an error toast carrying a code, and the fetched update
 * details.
 */
package com.dratavia.wd.bracelet.view;

import com.dratavia.mvp.base.IView;
import com.dratavia.wd.bracelet.model.bean.FirmwareUpdateBean;

public interface FirmwareUpdateView extends IView {

    /**
     * 设置标题
     *
     * @param message
     */
    void setTitle(String message);

    /**
     * 显示Loading
     */
    void showLoadingView();

    /**
     * 隐藏Loading
     */
    void hideLoadingView();

    /**
     * 显示获取升级信息失败的提示
     */
    void showUpdateInfoErrorToast(String code);

    /**
     * 获取升级信息
     *
     * @param updateInfo
     */
    void getUpdateInfo(FirmwareUpdateBean updateInfo);
}
