/*
 * Presenter that sends a child device's answer to a reset-password request and relays the outcome
 * to the view. The constructor hands the view to the base class, and createInteractor supplies the
 * interactor that the methods below reach through mInteractor. initData passes the launch bundle
 * to that interactor, and childResetPasswd sends the device id and answer through it with a
 * callback.
 */
package com.dratavia.wd.paibot.manage.presenter.impl;

import android.os.Bundle;

import com.dratavia.wd.base.BasePresenterImpl;
import com.dratavia.wd.base.SimpleBaseCallback;
import com.dratavia.wd.paibot.manage.model.bean.CommonBindResponse;
import com.dratavia.wd.paibot.manage.model.interactor.ResetPasswordRequestInteractor;
import com.dratavia.wd.paibot.manage.model.interactor.impl.ResetPasswordRequestInteractorImpl;
import com.dratavia.wd.paibot.manage.presenter.ResetPasswordRequestPresenter;
import com.dratavia.wd.paibot.manage.view.ResetPasswordRequestView;

/**
 * 排排机重置密码APP端发送请求实现层
 */

public class ResetPasswordRequestPresenterImpl extends BasePresenterImpl<ResetPasswordRequestView, ResetPasswordRequestInteractor>
        implements ResetPasswordRequestPresenter {


    public ResetPasswordRequestPresenterImpl(ResetPasswordRequestView mView) {
        super(mView);
    }

    @Override
    protected ResetPasswordRequestInteractor createInteractor() {
        return new ResetPasswordRequestInteractorImpl();
    }

    @Override
    public void initData(Bundle bundle) {
        mInteractor.initData(bundle);
    }

    /**
     * Nothing needs setting up when the presenter subscribes.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void childResetPasswd(String child_device_id, String is_accept) {
        // Only two callback hooks reach the view: refreshData goes to childResetPasswdSuccess and
        // showErrorToast goes to childResetPasswdFailure with the message. The empty, error and
        // complete hooks just defer to SimpleBaseCallback, so the view is not told about those
        // cases.
        mInteractor.childResetPasswd(child_device_id, is_accept, new SimpleBaseCallback<CommonBindResponse>() {

            @Override
            public void refreshData(CommonBindResponse result) {
                super.refreshData(result);
                mView.childResetPasswdSuccess(result);
            }

            @Override
            public void showEmptyView() {
                super.showEmptyView();
            }

            @Override
            public void showErrorView() {
                super.showErrorView();
            }

            @Override
            public void complete() {
                super.complete();
            }

            @Override
            public void showErrorToast(String message) {
                super.showErrorToast(message);
                mView.childResetPasswdFailure(message);
            }
        });
    }
}
