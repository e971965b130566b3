package com.dratavia.wd.base;

import com.dratavia.mvp.base.IInteractor;

/**
 * Base of the interactors; one that holds subscriptions ends them in its own unSubscribe().
 */
public class BaseInteractorImpl implements IInteractor {
    @Override
    public void unSubscribe() {
    }

    @Override
    public void onDestroy() {
    }
}
