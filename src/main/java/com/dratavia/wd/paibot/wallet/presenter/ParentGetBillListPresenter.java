/*
 * Presenter contract for a child's purchase bills. It fetches the bill list, deletes one bill by
 * out_trade_no, and requests payment data for an existing bill identified by out_trade_no.
 */
package com.dratavia.wd.paibot.wallet.presenter;

import com.dratavia.mvp.base.IPresenter;

public interface ParentGetBillListPresenter extends IPresenter {
    public void getParentGetBillList(String childid);
    public void deletePurchaseBill(String childid, String out_trade_no);

    public void getPayBill(String childid,
                           String total_fee,
                           String dratavia_coin,
                           String payment_type,
                           String title,
                           String body,
                           String out_trade_no);
}
