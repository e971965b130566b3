/*
 * Overrides eight BaseCallback methods with empty bodies, so a subclass overrides only the
 * callbacks it needs; any data, message or completion call it leaves alone is dropped without
 * effect.
 */
package com.dratavia.wd.base;

/**
 * A BaseCallback that does nothing; presenters override what they need.
 */
public class SimpleBaseCallback<T> implements BaseCallback<T> {
    @Override
    public void refreshData(T data) {
    }

    @Override
    public void loadMoreData(T data) {
    }

    @Override
    public void dataNoMore() {
    }

    @Override
    public void showEmptyView() {
    }

    @Override
    public void showErrorView() {
    }

    @Override
    public void showErrorToast(String msg) {
    }

    @Override
    public void showSuccessToast(String msg) {
    }

    @Override
    public void complete() {
    }
}
