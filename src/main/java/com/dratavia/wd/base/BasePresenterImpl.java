package com.dratavia.wd.base;

import com.dratavia.mvp.base.IInteractor;
import com.dratavia.mvp.base.IPresenter;
import com.dratavia.mvp.base.IView;

import rx.subscriptions.CompositeSubscription;

/**
 * Base of the presenters: holds the view, the interactor from createInteractor() and the Rx
 * subscriptions, which unSubscribe() and onDestroy() end. subscribe() is each presenter's own.
 */
public abstract class BasePresenterImpl<V extends IView, I extends IInteractor> implements IPresenter {
    protected V mView;
    protected I mInteractor = createInteractor();
    protected CompositeSubscription subscriptions = new CompositeSubscription();

    public BasePresenterImpl(V view) {
        mView = view;
    }

    protected abstract I createInteractor();

    @Override
    public void unSubscribe() {
        subscriptions.clear();
        if (mInteractor != null) {
            mInteractor.unSubscribe();
        }
    }

    @Override
    public void onDestroy() {
        unSubscribe();
        if (mInteractor != null) {
            mInteractor.onDestroy();
        }
    }
}
