/*
 * Model contract for fetching the binding introduction, reported through a callback.
 */
package com.dratavia.wd.guidance.model;

import com.dratavia.mvp.base.IInteractor;
import com.dratavia.wd.base.BaseCallback;

/**
 * 如何与看看绑定,交互类
 */
public interface HowLinkInteractor extends IInteractor {

    void getBindIntroduce(BaseCallback<String> baseCallback);
}
