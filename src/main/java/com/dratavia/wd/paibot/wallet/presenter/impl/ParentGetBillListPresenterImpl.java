/*
 * Drives the purchase-bill screen for a child through a ParentGetBillListInteractor and a
 * WalletRequestView. It loads the bill list, deletes a bill and requests payment data for a bill.
 * Every request first shows the loading view and then answers through an anonymous
 * SimpleBaseCallback. Each override calls the base method before it touches the view. Payment
 * requests reduce the payment type to one of two constants, send that value to the interactor, and
 * hand the same value back to the view with the result.
 */
package com.dratavia.wd.paibot.wallet.presenter.impl;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.wd.base.BasePresenterImpl;
import com.dratavia.wd.base.SimpleBaseCallback;
import com.dratavia.wd.paibot.wallet.model.bean.PurchaseRequestListBean;
import com.dratavia.wd.paibot.wallet.model.interactor.ParentGetBillListInteractor;
import com.dratavia.wd.paibot.wallet.model.interactor.impl.ParentGetBillListInteractorImpl;
import com.dratavia.wd.paibot.wallet.presenter.ParentGetBillListPresenter;
import com.dratavia.wd.paibot.wallet.view.WalletRequestView;
import com.dratavia.wd.retrofit.RetrofitAwfulBean;

import java.util.List;

public class ParentGetBillListPresenterImpl extends BasePresenterImpl<WalletRequestView, ParentGetBillListInteractor>
        implements ParentGetBillListPresenter {

    /**
     * Payment type passed to the interactor and the view; getPayBill keeps it only when the caller
     * supplies exactly this string.
     */
    public static final String PAYMENT_TYPE_WX_APP = "WX_APP";
    /**
     * Fallback type used for every payment_type other than PAYMENT_TYPE_WX_APP, including null.
     */
    public static final String PAYMENT_TYPE_ALI_APP = "ALI_APP";

    public ParentGetBillListPresenterImpl(WalletRequestView view) {
        super(view);
    }

    @Override
    protected ParentGetBillListInteractor  createInteractor() {
        return new ParentGetBillListInteractorImpl();
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void getParentGetBillList(String childid) {
        mView.showLoadingView();
        // The data, empty and error outcomes each hide the loading view. On data, the bill list
        // goes to the view before the spinner is hidden.
        mInteractor.getParentGetBillList(childid, new SimpleBaseCallback<List<PurchaseRequestListBean>>() {
            @Override
            public void refreshData(List<PurchaseRequestListBean> data) {
                super.refreshData(data);
                mView.showPurchaseRequestList(data);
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

    @Override
    public void deletePurchaseBill(String childid, String out_trade_no) {
        mView.showLoadingView();
        // A successful delete reports through refreshData. The returned bean is not read; only the
        // success toast is shown. showErrorView hides the loading view and shows the delete error
        // toast.
        mInteractor.deletePurchaseBill(childid, out_trade_no, new SimpleBaseCallback<RetrofitAwfulBean>() {
            @Override
            public void refreshData(RetrofitAwfulBean data) {
                super.refreshData(data);
                mView.hideLoadingView();
                mView.showDeleteSuccessToast();
            }

            @Override
            public void showEmptyView() {
                super.showEmptyView();
            }

            @Override
            public void showErrorView() {
                super.showErrorView();
                mView.hideLoadingView();
                mView.showDeleteErrorToast();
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
    public void getPayBill(String childid,
                           String total_fee,
                           String dratavia_coin,
                           String payment_type,
                           String title,
                           String body,
                           String out_trade_no) {
        mView.showLoadingView();

        // Declared final so the anonymous callback below can capture it and give the view the same
        // type that was sent.
        final String paytype;
        // The constant is the receiver, so the comparison tolerates null and is case-sensitive.
        // "WX_APP" stays WX_APP, while "wx_app", "ALI_APP" or null all become ALI_APP.
        if (PAYMENT_TYPE_WX_APP.equals(payment_type)) {
            paytype = PAYMENT_TYPE_WX_APP;
        } else {
            paytype = PAYMENT_TYPE_ALI_APP;
        }
        // Logs the normalised payment type at error level under a fixed tag.
        Log.e("%%%%%%", "payment_type=" + paytype);

        // The interactor receives paytype rather than the raw payment_type argument; the other six
        // values pass through unchanged.
        mInteractor.getPayBill(childid, total_fee, dratavia_coin, paytype, title, body, out_trade_no, new SimpleBaseCallback<JSONObject>() {
            @Override
            public void refreshData(JSONObject data) {
                super.refreshData(data);
                // The returned JSON goes to the view whole, together with paytype, so the view
                // knows which of the two payment types produced it.
                mView.showPayBillPopupWindow(data, paytype);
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
                mView.showPayBillErrorToast();
            }

            // Unlike the other callbacks in this class, complete also hides the loading view here.
            @Override
            public void complete() {
                super.complete();
                mView.hideLoadingView();
            }

            @Override
            public void showErrorToast(String msg) {
                // A message-carrying error goes to the view's pay-bill error toast with its text.
                // showErrorView uses the no-argument form instead.
                super.showErrorToast(msg);
                mView.showPayBillErrorToast(msg);
            }
        });
    }
}
