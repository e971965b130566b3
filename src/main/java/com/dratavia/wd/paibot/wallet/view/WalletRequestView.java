/*
 * Contract for a purchase-request screen: it receives request lists, payment popup data as a
 * JSONObject with a type, error text, delete confirmation, order status results and loading
 * toggles.
 */
package com.dratavia.wd.paibot.wallet.view;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.mvp.base.IView;
import com.dratavia.wd.paibot.wallet.model.bean.OrderStatusBean;
import com.dratavia.wd.paibot.wallet.model.bean.PurchaseRequestListBean;

import java.util.List;

public interface WalletRequestView extends IView {

    /**
     * Both arguments are passed through untouched, so how the implementer reads them decides their
     * meaning.
     */
    void showPayBillPopupWindow(JSONObject result, String type);
    /**
     * 获得请购列表
     *
     * @param list 请购单列表
     */
    void showPurchaseRequestList(List<PurchaseRequestListBean> list);
    /**
     * 显示私有提示
     */
    void showErrorToast(String prompt);

    void showLoadingView();

    void hideLoadingView();

    void showDeleteSuccessToast();

    // 显示通知成功
    void showResult(OrderStatusBean orderStatusBean);
}
