/*
 * Links GuidanceChildQRCodeView with GuidanceChildQRcodeInteractorImpl, which createInteractor
 * provides as the inherited mInteractor. showGuidance passes a SimpleBaseCallback whose
 * refreshData hands the link to mView.showGuidance and whose showErrorToast hands the message to
 * mView.showGuidanceFail; the empty-view, error-view and complete hooks only call their base
 * versions. initData forwards its Bundle to the interactor.
 */
package com.dratavia.wd.guidance.presenter.impl;

import android.os.Bundle;

import com.dratavia.wd.base.BasePresenterImpl;
import com.dratavia.wd.base.SimpleBaseCallback;
import com.dratavia.wd.guidance.model.GuidanceChildQRCodeInteractor;
import com.dratavia.wd.guidance.model.impl.GuidanceChildQRcodeInteractorImpl;
import com.dratavia.wd.guidance.presenter.GuidanceChildQRCodePresenter;
import com.dratavia.wd.guidance.view.GuidanceChildQRCodeView;

/**
 * 二维码
 */

public class GuidanceChildQRCodePresenterImpl extends BasePresenterImpl<GuidanceChildQRCodeView,GuidanceChildQRCodeInteractor> implements GuidanceChildQRCodePresenter{

    @Override
    public void initData(Bundle bundle) {
       mInteractor.initData(bundle);
    }

    public GuidanceChildQRCodePresenterImpl(GuidanceChildQRCodeView mView) {
        super(mView);
    }

    @Override
    protected GuidanceChildQRCodeInteractor createInteractor() {
        return new GuidanceChildQRcodeInteractorImpl();
    }

    @Override
    public void showGuidance() {
        mInteractor.showGuidance(new SimpleBaseCallback<String>() {
            @Override
            public void refreshData(String data) {
                super.refreshData(data);
                // The base refreshData runs before the view is given the link string.
                mView.showGuidance(data);
            }

            @Override
            public void showEmptyView() {
                // No view method is called here, so an empty response leaves the view to the base
                // callback's handling alone.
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
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);
                // The view learns of a failure only here, because the interactor calls
                // showErrorToast after showErrorView.
                mView.showGuidanceFail(msg);

            }
        });
    }

    /**
     * Nothing is started on subscribe; the link is loaded only when showGuidance is called.
     */
    @Override
    public void subscribe() {

    }
}
