package com.dratavia.mvp.base;

/**
 * 定义所有 Interactor 的基类
 */
public interface IInteractor {
    /**
     * Stops active subscriptions; onDestroy is the separate final teardown.
     */
    public void unSubscribe();

    void onDestroy();
}
