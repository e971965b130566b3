/*
 * Declares one call that looks up an order's status by child uid and trade number, returning an
 * OrderStatusBean through a BaseCallback.
 */
package com.dratavia.wd.paibot.wallet.model.interactor;

import com.dratavia.mvp.base.IInteractor;
import com.dratavia.wd.base.BaseCallback;
import com.dratavia.wd.paibot.wallet.model.bean.OrderStatusBean;

/**
 * 支付结果页面相关接口
 */
public interface PaymentResultInteractor extends IInteractor {

    void getOrderStatus(String child_uid, String out_trade_no, BaseCallback<OrderStatusBean> callback);


}
