/*
 * Fetches the status of one payment order and shows it on the payment result view. getOrderStatus
 * turns on the loading indicator, asks the interactor using the child id and trade number, and its
 * callback hands the returned OrderStatusBean to showResult.
 */
package com.dratavia.wd.paibot.wallet.presenter.impl;

import com.dratavia.wd.base.BasePresenterImpl;
import com.dratavia.wd.base.SimpleBaseCallback;
import com.dratavia.wd.paibot.wallet.model.bean.OrderStatusBean;
import com.dratavia.wd.paibot.wallet.model.interactor.PaymentResultInteractor;
import com.dratavia.wd.paibot.wallet.model.interactor.impl.PaymentResultInteractorImpl;
import com.dratavia.wd.paibot.wallet.presenter.PaymentResultPresenter;
import com.dratavia.wd.paibot.wallet.view.WalletPaymentResultView;

/**
 * 支付结果页 PresenterImpl 实现类
 *
 */
public class PaymentResultPresenterImpl extends BasePresenterImpl<WalletPaymentResultView, PaymentResultInteractor>
        implements PaymentResultPresenter {

    public PaymentResultPresenterImpl(WalletPaymentResultView view) {
        super(view);
    }

    /**
     * Supplies this presenter's own interactor implementation, a new PaymentResultInteractorImpl.
     */
    @Override
    protected PaymentResultInteractor createInteractor() {
        return new PaymentResultInteractorImpl();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void getOrderStatus(String childid, String out_trade_no) {
        // Loading is shown before the request and hidden only in complete, so the indicator's
        // lifetime follows the callback finishing rather than the success path.
        mView.showLoadingView();
        mInteractor.getOrderStatus(childid, out_trade_no, new SimpleBaseCallback<OrderStatusBean>() {
            @Override
            public void refreshData(OrderStatusBean orderStatusBean) {
                super.refreshData(orderStatusBean);
                mView.showResult(orderStatusBean);
            }

            @Override
            public void complete() {
                super.complete();
                mView.hideLoadingView();
            }
        });
    }

}
