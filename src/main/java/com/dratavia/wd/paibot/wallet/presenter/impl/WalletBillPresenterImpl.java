/*
 * Loads a child's wallet transaction list for a chosen time range and type, and hands it to the
 * bill view. The single request passes its five string filters through unchanged. The callback
 * forwards the list to showOrderList and hides the loading view in complete.
 */
package com.dratavia.wd.paibot.wallet.presenter.impl;

import com.dratavia.wd.base.BasePresenterImpl;
import com.dratavia.wd.base.SimpleBaseCallback;
import com.dratavia.wd.paibot.wallet.model.bean.OrderInquiryBean;
import com.dratavia.wd.paibot.wallet.model.interactor.WalletBillInteractor;
import com.dratavia.wd.paibot.wallet.model.interactor.impl.WalletBillInteractorImpl;
import com.dratavia.wd.paibot.wallet.presenter.WalletBillPresenter;
import com.dratavia.wd.paibot.wallet.view.WalletBillView;

import java.util.List;

/**
 * 钱包流水 PresenterImpl 实现类
 *
 */
public class WalletBillPresenterImpl extends BasePresenterImpl<WalletBillView, WalletBillInteractor>
        implements WalletBillPresenter {


    public WalletBillPresenterImpl(WalletBillView view) {
        super(view);
    }

    @Override
    protected WalletBillInteractor createInteractor() {
        return new WalletBillInteractorImpl();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void getOrderInfo(String childid, String year_start, String month_start, String month_item, String the_type) {
        // No filter is checked or converted here, so empty or null strings reach the interactor
        // exactly as given.
        mView.showLoadingView();
        mInteractor.getOrderInfo(childid, year_start, month_start, month_item, the_type, new SimpleBaseCallback<List<OrderInquiryBean>>() {
            @Override
            public void refreshData(List<OrderInquiryBean> list) {
                super.refreshData(list);
                mView.showOrderList(list);
            }

            @Override
            public void complete() {
                // Hiding the indicator sits in complete, not in refreshData, so it is tied to the
                // callback finishing and not to a list arriving.
                super.complete();
                mView.hideLoadingView();
            }
        });
    }
}
