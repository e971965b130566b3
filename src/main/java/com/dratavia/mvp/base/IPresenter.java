package com.dratavia.mvp.base;

/**
 * 所有 Presenter 的基类接口
 */
public interface IPresenter {
    /**
     * 订阅行为
     */
    void subscribe();

    /**
     * 取消订阅行为
     */
    void unSubscribe();

    /**
     * Final teardown, separate from unSubscribe, which only stops subscribing.
     */
    void onDestroy();
}
