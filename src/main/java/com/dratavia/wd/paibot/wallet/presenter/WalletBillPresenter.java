package com.dratavia.wd.paibot.wallet.presenter;

import com.dratavia.mvp.base.IPresenter;

/**
 * 钱包流水 Presenter 接口类
 *
 */
public interface WalletBillPresenter extends IPresenter {

    /**
     * 获取钱包流水
     */
    void getOrderInfo(String childid,String year_start,String month_start,String month_item,String the_type);
}
