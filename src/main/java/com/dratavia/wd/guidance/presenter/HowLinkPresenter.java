/*
 * Presenter contract: asks the model for the binding introduction.
 */
package com.dratavia.wd.guidance.presenter;

import com.dratavia.mvp.base.IPresenter;

/**
 * 如何与看看绑定，Presenter接口层
 */
public interface HowLinkPresenter extends IPresenter {

    void getBindIntroduce();
}
