/*
 * Callback contract for the goods activation screen; every method returns void, so despite the get
 * prefixes each one pushes data or a display state into the implementer.
 */
package com.dratavia.wd.pt_companion.goodsmanagement.view;

import com.dratavia.mvp.base.IView;
import com.dratavia.wd.pt_companion.goodsmanagement.model.bean.GoodsListBean;

import java.util.List;

/**
 * 商品激活
 */
public interface GoodsActivationView extends IView{

    //商品列表
    void getGoodsList(List<GoodsListBean> listBean);
    //拿到孩子ID
    void getChildid(String childid);
    //拿到TAG标志
    void getTag(boolean tag);
    //初始化出View
    void initView(String str);
    /**
     * Error, loading, no-network and empty states each have their own call.
     */
    void showErrorToast(String s);
    void showLoadingView();
    void hideLoadingView();
    void showNoNetworkView();
    void showEmptyView();
}
