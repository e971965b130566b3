/*
 * Contract for loading activatable goods: initData reads launch arguments from a Bundle, getters
 * expose them, and getGoodsData fetches the list through a BaseCallback.
 */
package com.dratavia.wd.pt_companion.goodsmanagement.model.interactor;

import android.os.Bundle;

import com.dratavia.mvp.base.IInteractor;
import com.dratavia.wd.base.BaseCallback;
import com.dratavia.wd.pt_companion.goodsmanagement.model.bean.GoodsListBean;

import java.util.List;

/**
 * 商品激活相关
 */
public interface GoodsActivationInteractor extends IInteractor {
    void initData(Bundle bundle);

    String initView();

    String getChildid();

    boolean getTag();

    void getGoodsData(BaseCallback<List<GoodsListBean>> callback);
}
