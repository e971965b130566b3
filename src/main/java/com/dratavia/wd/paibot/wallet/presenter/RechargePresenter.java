/*
 * Presenter contract for the recharge screen. It loads the amount list, requests payment data for
 * a new recharge with a chosen payment type, and fetches a child's sub-account status.
 */
package com.dratavia.wd.paibot.wallet.presenter;

import com.dratavia.mvp.base.IPresenter;

public interface RechargePresenter extends IPresenter {
    public void getAmountList();
    public void showPayPopupWindow(String childid,
                                   String total_fee,
                                   String dratavia_coin,
                                   String payment_type,
                                   String title,
                                   String body,
                                   String description);
    public void getSubAccountStatus(String childid);
}
