/*
 * Backs the recharge screen through a RechargeInteractor and a WalletView. It loads the list of
 * amounts, fetches a child's sub-account status to show the balance, and requests payment data for
 * a recharge. Each request shows the loading view and reacts through an anonymous
 * SimpleBaseCallback. That callback calls the base method before it updates the view. The payment
 * request reduces its payment type to one of two constants, as the bill screen does, and returns
 * that value to the view with the result.
 */
package com.dratavia.wd.paibot.wallet.presenter.impl;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.wd.base.BasePresenterImpl;
import com.dratavia.wd.base.SimpleBaseCallback;
import com.dratavia.wd.paibot.wallet.model.bean.AmountListBean;
import com.dratavia.wd.paibot.wallet.model.bean.GetSubAccountStatusBean;
import com.dratavia.wd.paibot.wallet.model.interactor.RechargeInteractor;
import com.dratavia.wd.paibot.wallet.model.interactor.impl.RechargeInteractorImpl;
import com.dratavia.wd.paibot.wallet.presenter.RechargePresenter;
import com.dratavia.wd.paibot.wallet.view.WalletView;

import java.util.List;

public class RechargePresenterImpl extends BasePresenterImpl<WalletView, RechargeInteractor>
        implements RechargePresenter {

    /**
     * Payment type kept only when the caller passes exactly this string to showPayPopupWindow.
     */
    public static final String PAYMENT_TYPE_WX_APP = "WX_APP";
    /**
     * Fallback type for every other payment_type, including null.
     */
    public static final String PAYMENT_TYPE_ALI_APP = "ALI_APP";

    public RechargePresenterImpl(WalletView view) {
        super(view);
    }

    @Override
    protected RechargeInteractor createInteractor() {
        // Factory for this presenter's interactor type; it returns a new RechargeInteractorImpl on
        // each call.
        return new RechargeInteractorImpl();
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void showPayPopupWindow(String childid,
                                   String total_fee,
                                   String dratavia_coin,
                                   String payment_type,
                                   String title,
                                   String body,
                                   String description) {
        // Requests payment data for a recharge. The view's own showPayPopupWindow runs only after
        // refreshData delivers that data.
        mView.showLoadingView();


        // Final so the anonymous callback can capture it and pass the same type back to the view.
        final String paytype;
        // The comparison is case-sensitive and null-tolerant. For example, "WX_APP" stays WX_APP,
        // while "Wx_App" or null becomes ALI_APP.
        if (PAYMENT_TYPE_WX_APP.equals(payment_type)) {
            paytype = PAYMENT_TYPE_WX_APP;
        } else {
            paytype = PAYMENT_TYPE_ALI_APP;
        }
        Log.e("%%%%%%", "payment_type=" + paytype);

        // The interactor gets the normalised paytype; the description argument and the remaining
        // values are forwarded unchanged.
        mInteractor.showPayPopupWindow(childid, total_fee, dratavia_coin, paytype, title, body, description, new SimpleBaseCallback<JSONObject>() {
            @Override
            public void refreshData(JSONObject data) {
                super.refreshData(data);
                mView.showPayPopupWindow(data, paytype);
                mView.hideLoadingView();
            }

            @Override
            public void showEmptyView() {
                super.showEmptyView();
            }

            @Override
            public void showErrorView() {
                super.showErrorView();
                mView.hideLoadingView();
                // A payment error reuses the amount-list error toast after hiding the loading
                // view.
                mView.showAmountListErrorToast();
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

    @Override
    public void getAmountList() {
        mView.showLoadingView();
        // The data, empty and error outcomes each hide the loading view. Only the error outcome
        // also shows a toast.
        mInteractor.getAmountList(new SimpleBaseCallback<List<AmountListBean>>() {
            @Override
            public void refreshData(List<AmountListBean> data) {
                super.refreshData(data);
                // The view's getAmountList receives the loaded list rather than fetching it.
                mView.getAmountList(data);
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
                mView.showAmountListErrorToast();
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

    @Override
    public void getSubAccountStatus(String childid) {
        mView.showLoadingView();
        // The status bean goes to showBalance. The empty and error outcomes only hide the loading
        // view and show no toast.
        mInteractor.getSubAccountStatus(childid, new SimpleBaseCallback<GetSubAccountStatusBean>() {
            @Override
            public void refreshData(GetSubAccountStatusBean data) {
                super.refreshData(data);
                mView.showBalance(data);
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
