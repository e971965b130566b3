/*
 * Drives the wallet home screen: it loads the recharge amount list with its exchange rate, loads
 * the child's balance, and starts a recharge payment. Each public method shows the loading view
 * and makes one interactor call. Its callback passes results to the view, routes errors to toasts,
 * and hides loading in complete. The payment path reduces the requested payment type to one of two
 * constants and reuses that value for the view's popup.
 */
package com.dratavia.wd.paibot.wallet.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.wd.base.BasePresenterImpl;
import com.dratavia.wd.base.SimpleBaseCallback;
import com.dratavia.wd.paibot.wallet.model.bean.AmountInfoBean;
import com.dratavia.wd.paibot.wallet.model.bean.GetSubAccountStatusBean;
import com.dratavia.wd.paibot.wallet.model.interactor.WalletInteractor;
import com.dratavia.wd.paibot.wallet.model.interactor.impl.WalletInteractorImpl;
import com.dratavia.wd.paibot.wallet.presenter.WalletPresenter;
import com.dratavia.wd.paibot.wallet.view.WalletView;

/**
 * 钱包首页 PresenterImpl 实现类
 *
 */
public class WalletPresenterImpl extends BasePresenterImpl<WalletView, WalletInteractor>
        implements WalletPresenter {
    /**
     * These are the two payment type values this presenter sends; any other input is mapped to
     * ALI_APP.
     */
    public final static String PAYMENT_TYPE_ALI_APP = "ALI_APP";
    public final static String PAYMENT_TYPE_WX_APP = "WX_APP";

    public WalletPresenterImpl(WalletView view) {
        super(view);
    }

    @Override
    protected WalletInteractor createInteractor() {
        return new WalletInteractorImpl();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void showPayPopupWindow(String childid, String total_fee, String dratavia_coin, String payment_type,
                                   String title, String body, String description) {
        mView.showLoadingView();
        // Any value other than an exact "WX_APP", including null or empty, falls back to ALI_APP.
        // A null payment_type does not throw, because equals is called on the constant. The match
        // is case-sensitive, so "wx_app" also becomes ALI_APP.
        String paytype = PAYMENT_TYPE_ALI_APP;
        if (PAYMENT_TYPE_WX_APP.equals(payment_type)) {
            paytype = PAYMENT_TYPE_WX_APP;
        }
        // This copy is never reassigned, because the anonymous callback can capture only
        // effectively final locals and paytype is assigned twice.
        final String finalPaytype = paytype;
        mInteractor.showPayPopupWindow(childid, total_fee, dratavia_coin, paytype, title, body, description, new SimpleBaseCallback<JSONObject>() {
            @Override
            public void refreshData(JSONObject jsonObject) {
                super.refreshData(jsonObject);
                // The view receives the server JSON together with the normalized type that was
                // sent in the request, not the caller's raw payment_type.
                mView.showPayPopupWindow(jsonObject, finalPaytype);
            }

            @Override
            public void showErrorView() {
                super.showErrorView();
                // A failed payment request shows the same toast as a failed amount list load.
                mView.showAmountListErrorToast();
            }

            @Override
            public void complete() {
                super.complete();
                mView.hideLoadingView();
            }
        });
    }

    @Override
    public void getAmountList() {
        mView.showLoadingView();
        mInteractor.getAmountList(new SimpleBaseCallback<AmountInfoBean>() {
            @Override
            public void refreshData(AmountInfoBean amountInfoBean) {
                super.refreshData(amountInfoBean);
                // The amount list is delivered to the view before the exchange rate, and both come
                // from one response.
                mView.getAmountList(amountInfoBean.getList());
                mView.getRateOfExchange(amountInfoBean.getRate());
            }

            @Override
            public void showErrorView() {
                super.showErrorView();
                mView.showAmountListErrorToast();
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
    public void getSubAccountStatus(String childid) {
        mView.showLoadingView();
        mInteractor.getSubAccountStatus(childid, new SimpleBaseCallback<GetSubAccountStatusBean>() {
            @Override
            public void refreshData(GetSubAccountStatusBean getSubAccountStatusBean) {
                super.refreshData(getSubAccountStatusBean);
                mView.showBalance(getSubAccountStatusBean);
            }

            @Override
            public void complete() {
                super.complete();
                mView.hideLoadingView();
            }
        });
    }
}
