package com.dratavia.wd.paibot.wallet.presenter;

import com.dratavia.mvp.base.IPresenter;

/**
 * 钱包申请 Presenter 接口类
 *
 */
public interface WalletRequestPresenter extends IPresenter {


    /**
     * 家长获取购买单列表
     */
    void getParentGetBillList(String childid);

    /**
     * 家长删除购买单
     */
    void deletePurchaseBill(String childid, String out_trade_no);

    /**
     * 获取申请购买
     */
    void getPayBill(String childid, String total_fee, String dratavia_coin, String payment_type,
                    String title, String body, String out_trade_no);

    /**
     * 获取订单状态
     */
    void getOrderStatus(String childid, String out_trade_no);

    /**
     *  审核订单回退状态
     */
    void getRequestStatus(String child_uid,String change_status,String out_trade_no);
}
