/*
 * Backs the wallet settings screen: it saves a child's sub-account settings (limit status, monthly
 * and daily limits), clears the child-side password, and reads the current account state. Each
 * method shows loading and issues one interactor call. Success is reported through a dedicated
 * toast or showBalance, failure through showErrorView overrides, and loading is hidden in
 * complete. Unlike the request presenter, this class does not forward server messages from
 * showErrorToast to the view.
 */
package com.dratavia.wd.paibot.wallet.presenter.impl;

import com.dratavia.wd.base.BasePresenterImpl;
import com.dratavia.wd.base.SimpleBaseCallback;
import com.dratavia.wd.paibot.wallet.model.bean.GetSubAccountStatusBean;
import com.dratavia.wd.paibot.wallet.model.interactor.WalletSettingInteractor;
import com.dratavia.wd.paibot.wallet.model.interactor.impl.WalletSettingInteractorImpl;
import com.dratavia.wd.paibot.wallet.presenter.WalletSettingPresenter;
import com.dratavia.wd.paibot.wallet.view.WalletSettingView;
import com.dratavia.wd.retrofit.RetrofitAwfulBean;

/**
 * 钱包设置 PresenterImpl 实现类
 *
 */
public class WalletSettingPresenterImpl extends BasePresenterImpl<WalletSettingView, WalletSettingInteractor>
        implements WalletSettingPresenter {

    public WalletSettingPresenterImpl(WalletSettingView view) {
        super(view);
    }

    @Override
    protected WalletSettingInteractor createInteractor() {
        return new WalletSettingInteractorImpl();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void setSubAccountInfo(String childid, String limit_status, String clear_passwd, String month_limit,
                                  String day_limit) {
        mView.showLoadingView();
        // All five values go through as strings without parsing, so a non-numeric month_limit or
        // day_limit is not caught here.
        mInteractor.setSubAccountInfo(childid, limit_status, clear_passwd, month_limit, day_limit,
                new SimpleBaseCallback<RetrofitAwfulBean>() {
                    @Override
                    public void refreshData(RetrofitAwfulBean retrofitAwfulBean) {
                        super.refreshData(retrofitAwfulBean);
                        // Success shows only a toast; the displayed balance is not refreshed
                        // unless getSubAccountStatus is called again.
                        mView.showSetInfoSuccessToast();
                    }

                    @Override
                    public void showErrorView() {
                        super.showErrorView();
                        // Failure is signalled through showErrorView, which this class turns into
                        // a settings-specific toast; the base callback's other error paths keep
                        // their defaults.
                        mView.showSetInfoErrorToast();
                    }

                    @Override
                    public void complete() {
                        super.complete();
                        mView.hideLoadingView();
                    }
                });
    }

    @Override
    public void clearPWD(String childid, String clear_passwd) {
        mView.showLoadingView();
        // The view-facing clearPWD maps to the interactor's clearPasswd, and clear_passwd is
        // forwarded unchanged.
        mInteractor.clearPasswd(childid, clear_passwd, new SimpleBaseCallback<RetrofitAwfulBean>() {
            @Override
            public void refreshData(RetrofitAwfulBean retrofitAwfulBean) {
                super.refreshData(retrofitAwfulBean);
                mView.showclearSuccessToast();
            }

            @Override
            public void showErrorView() {
                super.showErrorView();
                mView.showclearErrorToast();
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
        // This makes the same request and view call as the wallet home presenter's
        // getSubAccountStatus, so both screens show the account through showBalance.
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
