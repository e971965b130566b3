/*
 * Presenter contract for goods info: bundle setup, title and app id lookup, unbinding, FAQ and
 * firmware queries, and band battery, version and sync requests.
 */
package com.dratavia.wd.pt_companion.goodsmanagement.presenter;

import android.os.Bundle;

import com.dratavia.mvp.base.IPresenter;

/**
 * 商品信息
 */

public interface GoodsInfoPresenter extends IPresenter {
    void initData(Bundle bundle);

    void getChildid();

    void getTitle();
    void getGoodsAppid();

    void removeBinding();
    void getFAQData(int tag);
    void getUpdateData(int appId,int model,int pos);

    void getElectricityAndVersion();


    void startPaibandSearchAndSync();
    void startPaibandSync();
}
