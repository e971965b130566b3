/*
 * Connects GuidanceActivateView to GuidanceActivateInteractor. The inherited mView and mInteractor
 * fields come from BasePresenterImpl, with createInteractor supplying the network-backed
 * implementation. showGuidance hands the interactor a SimpleBaseCallback that forwards a loaded
 * link to mView.showGuidance and an error message to mView.showGuidanceFail, while initData passes
 * its Bundle straight through.
 */
package com.dratavia.wd.guidance.presenter.impl;

import android.os.Bundle;

import com.dratavia.wd.base.BasePresenterImpl;
import com.dratavia.wd.base.SimpleBaseCallback;
import com.dratavia.wd.guidance.model.GuidanceActivateInteractor;
import com.dratavia.wd.guidance.model.impl.GuidanceActivateInteractorImpl;
import com.dratavia.wd.guidance.presenter.GuidanceActivatePresenter;
import com.dratavia.wd.guidance.view.GuidanceActivateView;

/**
 * 激活
 */

public class GuidanceActivatePresenterImpl extends BasePresenterImpl<GuidanceActivateView, GuidanceActivateInteractor> implements GuidanceActivatePresenter {
    public GuidanceActivatePresenterImpl(GuidanceActivateView mView) {
        super(mView);
    }



    @Override
    protected GuidanceActivateInteractor createInteractor() {
        return new GuidanceActivateInteractorImpl();
    }

    @Override
    public void showGuidance() {
        mInteractor.showGuidance(new SimpleBaseCallback<String>() {

            @Override
            public void refreshData(String data) {
                super.refreshData(data);
                // super runs first, so SimpleBaseCallback's default handling happens before the
                // view receives the link.
                mView.showGuidance(data);
            }

            @Override
            public void showEmptyView() {
                // The empty and error-view cases only run the base behaviour; the view gets no
                // dedicated notice for them.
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
                // A failure reaches the view only through this message, because the interactor
                // calls showErrorToast right after showErrorView.
                mView.showGuidanceFail(msg);

            }
        });
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void initData(Bundle bundle) {
        mInteractor.initData(bundle);
    }
}
