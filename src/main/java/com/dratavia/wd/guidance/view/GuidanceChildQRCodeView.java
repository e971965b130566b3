/*
 * Receives either the loaded guidance link or the failure message from its presenter.
 */
package com.dratavia.wd.guidance.view;

import com.dratavia.mvp.base.IView;

/**
 * 二维码
 */

public interface GuidanceChildQRCodeView extends IView {
    void showGuidance(String data);

    void showGuidanceFail(String msg);
}
