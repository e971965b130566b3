/*
 * Fetches a child's order list through an OrderInquiryInteractor and pushes the result to a
 * WalletBillView. getOrderInfo shows the loading view and forwards its five string arguments
 * unchanged. The outcome arrives through an anonymous SimpleBaseCallback. Each of its overrides
 * runs the base method first and then updates the view.
 */
package com.dratavia.wd.paibot.wallet.presenter.impl;

import com.dratavia.wd.base.BasePresenterImpl;
import com.dratavia.wd.base.SimpleBaseCallback;
import com.dratavia.wd.paibot.wallet.model.bean.OrderInquiryBean;
import com.dratavia.wd.paibot.wallet.model.interactor.OrderInquiryInteractor;
import com.dratavia.wd.paibot.wallet.model.interactor.impl.OrderInquiryInteractorImpl;
import com.dratavia.wd.paibot.wallet.presenter.OrderInquiryPresenter;
import com.dratavia.wd.paibot.wallet.view.WalletBillView;

import java.util.List;

public class OrderInquiryPresenterImpl extends BasePresenterImpl<WalletBillView, OrderInquiryInteractor>
        implements OrderInquiryPresenter  {

    public OrderInquiryPresenterImpl(WalletBillView view) {
        super(view);
    }

    @Override
    protected OrderInquiryInteractor createInteractor() {
        // Factory for this presenter's interactor type; it returns a new
        // OrderInquiryInteractorImpl on each call.
        return new OrderInquiryInteractorImpl();
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void getOrderInfo(String childid, String year_start, String month_start, String month_item, String the_type) {
        mView.showLoadingView();
        // The data, empty and error outcomes each hide the loading view shown just above. The
        // complete and showErrorToast overrides leave it as it is and only call the base method.
        mInteractor.getOrderInfo(childid, year_start, month_start, month_item, the_type, new SimpleBaseCallback<List<OrderInquiryBean>>() {
            @Override
            public void refreshData(List<OrderInquiryBean> data) {
                super.refreshData(data);
                // The list reaches the view before the spinner is hidden, so the data is already
                // on screen when loading ends.
                mView.showOrderList(data);
                mView.hideLoadingView();
            }

            @Override
            public void showEmptyView() {
                super.showEmptyView();
                mView.hideLoadingView();
            }

            @Override
            public void showErrorView() {
                super.showErrorView();
                mView.hideLoadingView();
            }

            @Override
            public void complete() {
                super.complete();
            }

            @Override
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);
            }
        });
    }
}
