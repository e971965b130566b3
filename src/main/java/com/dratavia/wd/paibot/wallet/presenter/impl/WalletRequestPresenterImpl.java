/*
 * Handles a parent's side of children's purchase requests: listing them, deleting one, paying one,
 * checking an order's status and changing a request's status. Every method follows one pattern:
 * show the loading view, make one interactor call with a SimpleBaseCallback, forward success data
 * or a server message to the view, and hide loading in complete. getPayBill normalizes the payment
 * type to one of two constants before sending it, and passes that same value to the payment popup.
 */
package com.dratavia.wd.paibot.wallet.presenter.impl;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.wd.base.BasePresenterImpl;
import com.dratavia.wd.base.SimpleBaseCallback;
import com.dratavia.wd.paibot.wallet.model.bean.OrderStatusBean;
import com.dratavia.wd.paibot.wallet.model.bean.PurchaseRequestListBean;
import com.dratavia.wd.paibot.wallet.model.interactor.WalletRequestInteractor;
import com.dratavia.wd.paibot.wallet.model.interactor.impl.WalletRequestInteractorImpl;
import com.dratavia.wd.paibot.wallet.presenter.WalletRequestPresenter;
import com.dratavia.wd.paibot.wallet.view.WalletRequestView;
import com.dratavia.wd.retrofit.RetrofitAwfulBean;

import java.util.List;

/**
 * 钱包申请 PresenterImpl 实现类
 *
 */
public class WalletRequestPresenterImpl extends BasePresenterImpl<WalletRequestView, WalletRequestInteractor>
        implements WalletRequestPresenter {
    /**
     * These are the accepted payment types; any other input to getPayBill becomes ALI_APP.
     */
    public final static String PAYMENT_TYPE_ALI_APP = "ALI_APP";
    public final static String PAYMENT_TYPE_WX_APP = "WX_APP";

    public WalletRequestPresenterImpl(WalletRequestView view) {
        super(view);
    }

    @Override
    protected WalletRequestInteractor createInteractor() {
        return new WalletRequestInteractorImpl();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void getParentGetBillList(String childid) {
        mView.showLoadingView();
        mInteractor.getParentGetBillList(childid, new SimpleBaseCallback<List<PurchaseRequestListBean>>() {
            @Override
            public void refreshData(List<PurchaseRequestListBean> list) {
                super.refreshData(list);
                // The list is handed to the view as received, with no sorting or filtering here.
                mView.showPurchaseRequestList(list);
            }

            @Override
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);
                // Server error messages pass straight to the view, and every method in this class
                // has this same override.
                mView.showErrorToast(msg);
            }

            @Override
            public void complete() {
                super.complete();
                mView.hideLoadingView();
            }
        });

    }

    @Override
    public void deletePurchaseBill(String childid, String out_trade_no) {
        mView.showLoadingView();
        // Deletion is requested with both the child id and the trade number.
        mInteractor.deletePurchaseBill(childid, out_trade_no, new SimpleBaseCallback<RetrofitAwfulBean>() {
            @Override
            public void refreshData(RetrofitAwfulBean retrofitAwfulBean) {
                super.refreshData(retrofitAwfulBean);
                // Only a success toast is shown; the response body is not read and the list is not
                // reloaded here.
                mView.showDeleteSuccessToast();
            }

            @Override
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);
                mView.showErrorToast(msg);
            }

            @Override
            public void complete() {
                super.complete();
                mView.hideLoadingView();
            }
        });
    }

    @Override
    public void getPayBill(String childid, String total_fee, String dratavia_coin, String payment_type,
                           String title, String body, String out_trade_no) {
        mView.showLoadingView();
        // Only an exact, case-sensitive "WX_APP" keeps WX_APP. Null, empty or any other value
        // falls back to ALI_APP, and a null input does not throw because equals runs on the
        // constant.
        String paytype = PAYMENT_TYPE_ALI_APP;
        if (PAYMENT_TYPE_WX_APP.equals(payment_type)) {
            paytype = PAYMENT_TYPE_WX_APP;
        }
        // This logs the normalized type rather than the raw argument, so the log shows the value
        // actually sent.
        Log.i("%%%%%%", "payment_type=" + paytype);
        // An effectively final copy is needed for the anonymous callback, since paytype is
        // reassigned above.
        final String finalPaytype = paytype;
        mInteractor.getPayBill(childid, total_fee, dratavia_coin, paytype, title, body, out_trade_no, new SimpleBaseCallback<JSONObject>() {
            @Override
            public void refreshData(JSONObject jsonObject) {
                super.refreshData(jsonObject);
                // The view receives the server JSON along with the type that was sent, not the
                // caller's raw payment_type.
                mView.showPayBillPopupWindow(jsonObject, finalPaytype);
            }

            @Override
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);
                mView.showErrorToast(msg);
            }

            @Override
            public void complete() {
                super.complete();
                mView.hideLoadingView();
            }
        });
    }

    @Override
    public void getOrderStatus(String childid, String out_trade_no) {
        mView.showLoadingView();
        mInteractor.getOrderStatus(childid, out_trade_no, new SimpleBaseCallback<OrderStatusBean>() {
            @Override
            public void refreshData(OrderStatusBean orderStatusBean) {
                super.refreshData(orderStatusBean);
                mView.showResult(orderStatusBean);
            }

            @Override
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);
                mView.showErrorToast(msg);
            }

            @Override
            public void complete() {
                super.complete();
                mView.hideLoadingView();
            }
        });
    }

    @Override
    public void getRequestStatus(String child_uid, String change_status, String out_trade_no) {
        mView.showLoadingView();
        // change_status is passed through as given; nothing here validates it.
        mInteractor.getRequestStatus(child_uid, change_status, out_trade_no, new SimpleBaseCallback<JSONObject>() {
            @Override
            public void refreshData(JSONObject jsonObject) {
                // On success the returned JSON is not used and nothing reaches the view except the
                // loading hide in complete, so this presenter gives callers no success signal.
                super.refreshData(jsonObject);
            }

            @Override
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);
                mView.showErrorToast(msg);
            }

            @Override
            public void complete() {
                super.complete();
                mView.hideLoadingView();
            }
        });
    }
}
