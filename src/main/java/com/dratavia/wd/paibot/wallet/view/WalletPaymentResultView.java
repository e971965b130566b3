/*
 * Contract for a payment result screen: loading toggles plus delivery of an OrderStatusBean.
 */
package com.dratavia.wd.paibot.wallet.view;

import com.dratavia.mvp.base.IView;
import com.dratavia.wd.paibot.wallet.model.bean.OrderStatusBean;

public interface WalletPaymentResultView extends IView {

    void showLoadingView();

    void hideLoadingView();

    void showResult(OrderStatusBean orderStatusBean);

}
