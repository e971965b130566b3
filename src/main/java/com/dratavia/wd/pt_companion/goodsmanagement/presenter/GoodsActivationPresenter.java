/*
 * Presenter contract for goods activation: takes the launch bundle, sets up the view, and relays a
 * child id and tag.
 */
package com.dratavia.wd.pt_companion.goodsmanagement.presenter;

import android.os.Bundle;

import com.dratavia.mvp.base.IPresenter;

/**
 * 商品激活
 */

public interface GoodsActivationPresenter extends IPresenter {

    /**
     * 初始化Bundle
     *
     * @param bundle Bundle
     */
    void initData(Bundle bundle);

    /**
     * 初始化View
     */
    void initView();

    void getChildid();

    void getTag();
}
