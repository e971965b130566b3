/*
 * Callback contract for the goods detail screen; its void methods push goods info, app id, title,
 * child id, firmware and FAQ data into the implementer.
 */
package com.dratavia.wd.pt_companion.goodsmanagement.view;

import com.dratavia.mvp.base.IView;
import com.dratavia.wd.bracelet.model.bean.FirmwareUpdateBean;
import com.dratavia.wd.bracelet.model.bean.PaibandInstructionsBean;
import com.dratavia.wd.pt_companion.goodsmanagement.model.bean.GoodsFuncInfoBean;

/**
 * 商品详情
 */
public interface GoodsInfoView extends IView {
    //商品信息
    void getGoodsInfo(GoodsFuncInfoBean notifyList);
    //得到appId
    void setGoodsAppid(String str);
    //设置标题
    void setTitle(String str);
    //拿到孩子ID
    void getChildid(String childid);
    /**
     * These two take only the nested SubClass of each bean, not the whole bean.
     */
    void getUpdateInfo(FirmwareUpdateBean.SubClass subClass);
    void getFAQInfo(PaibandInstructionsBean.SubClass subClass);

    /**
     * Unlike the activation view, there is no empty-state call.
     */
    void showLoadingView();
    void hideLoadingView();
    void showErrorToast(String s);
    void showNoNetworkView();
}
