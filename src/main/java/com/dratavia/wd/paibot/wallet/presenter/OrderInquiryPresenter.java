/*
 * Presenter contract with one call that requests a child's order information.
 */
package com.dratavia.wd.paibot.wallet.presenter;

import com.dratavia.mvp.base.IPresenter;

public interface OrderInquiryPresenter extends IPresenter {
    public void getOrderInfo(String childid, String year_start, String month_start, String month_item, String the_type);
}
