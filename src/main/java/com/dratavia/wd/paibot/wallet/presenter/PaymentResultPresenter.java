package com.dratavia.wd.paibot.wallet.presenter;

import com.dratavia.mvp.base.IPresenter;

/**
 * 支付结果页 Presenter 接口
 *
 */
public interface PaymentResultPresenter extends IPresenter {
    /**
     * 获取订单状态
     */
    void getOrderStatus(String childid, String out_trade_no);
}
