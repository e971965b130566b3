/*
 * Contract for loading a guidance link: initData takes a Bundle, and showGuidance reports the
 * resulting string through a BaseCallback.
 */
package com.dratavia.wd.guidance.model;

import android.os.Bundle;

import com.dratavia.mvp.base.IInteractor;
import com.dratavia.wd.base.BaseCallback;

/**
 * 激活新设备
 */

public interface GuidanceActivateInteractor extends IInteractor {
    void initData(Bundle bundle);

    /**
     * 获取链接
     */
    void showGuidance(BaseCallback<String> callback);
}
