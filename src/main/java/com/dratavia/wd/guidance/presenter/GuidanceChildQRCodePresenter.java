/*
 * Presenter contract pairing showGuidance, which requests the link, with initData, which receives
 * a Bundle.
 */
package com.dratavia.wd.guidance.presenter;

import android.os.Bundle;

import com.dratavia.mvp.base.IPresenter;

/**
 * 二维码
 */

public interface GuidanceChildQRCodePresenter extends IPresenter {
    /**
     * 获取链接
     */
    void showGuidance();

    void initData(Bundle bundle);
}
