package com.dratavia.wd.paibot.wallet.presenter;

import com.dratavia.mvp.base.IPresenter;

/**
 * 钱包首页 Presenter 接口类
 *
 */
public interface WalletPresenter extends IPresenter {

    /**
     * 显示充值弹窗
     */
    void showPayPopupWindow(String childid, String total_fee, String dratavia_coin,
                            String payment_type, String title, String body, String description);

    /**
     * 获取充值金额列表及汇率
     */
    void getAmountList();

    /**
     * 获取钱包信息
     */
    void getSubAccountStatus(String childid);
}
