/*
 * Manages one bound child: it cancels the binding through an RxJava Observable from a
 * ChildManageInteractorImpl and deletes history directly. Unlike the callback-based presenters,
 * cancelBind checks the response's error code itself to choose between the view's success and
 * failure.
 */
package com.dratavia.wd.paibot.manage.presenter.impl;

import android.os.Bundle;

import com.dratavia.wd.base.BasePresenterImpl;
import com.dratavia.wd.paibot.manage.model.bean.CommonBindResponse;
import com.dratavia.wd.paibot.manage.model.interactor.ChildManageInteractor;
import com.dratavia.wd.paibot.manage.model.interactor.impl.ChildManageInteractorImpl;
import com.dratavia.wd.paibot.manage.presenter.ChildManagePresenter;
import com.dratavia.wd.paibot.manage.view.ChildManageView;

import rx.Subscriber;
import rx.Subscription;

/**
 * 孩子管理
 */
public class ChildManagePresenterImpl extends BasePresenterImpl<ChildManageView, ChildManageInteractor> implements ChildManagePresenter {

    public ChildManagePresenterImpl(ChildManageView view) {
        super(view);
    }

    @Override
    protected ChildManageInteractor createInteractor() {
        return new ChildManageInteractorImpl();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mInteractor.initData(savedInstanceState);
    }

    @Override
    public void cancelBind() {
        // The subscription is kept in the inherited subscriptions collection rather than dropped.
        Subscription subscription = mInteractor.cancelBind().subscribe(new Subscriber<CommonBindResponse>() {
            // Completion needs no action, because outcomes are reported in onNext or onError.
            @Override
            public void onCompleted() {

            }

            // Errors are reported to the view as a failure with the error's message.
            @Override
            public void onError(Throwable e) {
                mView.cancelBindFailure(e.getMessage());
            }

            // An error_code of 0 means success, and the whole response goes to the view. Any other
            // code, say 3, sends the response's msg to cancelBindFailure instead.
            @Override
            public void onNext(CommonBindResponse commonBindResponse) {
                if (commonBindResponse.getError_code() == 0) {
                    mView.cancelBindSuccess(commonBindResponse);
                } else {
                    mView.cancelBindFailure(commonBindResponse.getMsg());
                }
            }
        });

        subscriptions.add(subscription);
    }

    /**
     * Returns nothing and reports nothing to the view, so the screen is not told when deletion
     * finishes.
     */
    @Override
    public void deleteHistory() {
        mInteractor.deleteHistory();
    }

}
