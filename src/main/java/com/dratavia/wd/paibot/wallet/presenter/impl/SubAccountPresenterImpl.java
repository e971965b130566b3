/*
 * Saves a child's sub-account settings and clears its password through a SubAccountInteractor,
 * reporting to a WalletSettingView. Both requests show the loading view first. On success they
 * hide it and show a success toast. On showErrorView they hide it and show an error toast. The
 * RetrofitAwfulBean returned on success is not read.
 */
package com.dratavia.wd.paibot.wallet.presenter.impl;

import com.dratavia.wd.base.BasePresenterImpl;
import com.dratavia.wd.base.SimpleBaseCallback;
import com.dratavia.wd.paibot.wallet.model.interactor.SubAccountInteractor;
import com.dratavia.wd.paibot.wallet.model.interactor.impl.SubAccountInteractorImpl;
import com.dratavia.wd.paibot.wallet.presenter.SubAccountPresenter;
import com.dratavia.wd.paibot.wallet.view.WalletSettingView;
import com.dratavia.wd.retrofit.RetrofitAwfulBean;

public class SubAccountPresenterImpl extends BasePresenterImpl<WalletSettingView, SubAccountInteractor>
        implements SubAccountPresenter {

    public SubAccountPresenterImpl(WalletSettingView view) {
        super(view);
    }

    @Override
    protected SubAccountInteractor  createInteractor() {
        // Factory for this presenter's interactor type; it returns a new SubAccountInteractorImpl
        // on each call.
        return new SubAccountInteractorImpl();
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void setSubAccountInfo(String childid, String limit_status, String clear_passwd, String month_limit, String day_limit) {
        mView.showLoadingView();
        // All five strings go to the interactor unchanged. Nothing is checked here, so month_limit
        // and day_limit are sent exactly as given, empty or null included.
        mInteractor.setSubAccountInfo(childid, limit_status, clear_passwd, month_limit, day_limit, new SimpleBaseCallback<RetrofitAwfulBean>() {
            @Override
            public void refreshData(RetrofitAwfulBean data) {
                super.refreshData(data);
                // The spinner is hidden before the success toast appears, so the toast is not
                // shown over the loading view.
                mView.hideLoadingView();
                mView.showSetInfoSuccessToast();
            }

            @Override
            public void showEmptyView() {
                super.showEmptyView();
            }

            @Override
            public void showErrorView() {
                super.showErrorView();
                mView.hideLoadingView();
                mView.showSetInfoErrorToast();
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
    public void clearPWD(String childid, String clear_passwd) {
        mView.showLoadingView();
        // clearPWD only forwards its two arguments to the interactor's clearPasswd.
        mInteractor.clearPasswd(childid, clear_passwd, new SimpleBaseCallback<RetrofitAwfulBean>() {
            @Override
            public void refreshData(RetrofitAwfulBean data) {
                super.refreshData(data);
                mView.hideLoadingView();
                mView.showclearSuccessToast();
            }

            @Override
            public void showEmptyView() {
                super.showEmptyView();
            }

            @Override
            public void showErrorView() {
                super.showErrorView();
                mView.hideLoadingView();
                // A failed clear shows the clear-specific error toast, separate from the one used
                // when saving settings.
                mView.showclearErrorToast();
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
