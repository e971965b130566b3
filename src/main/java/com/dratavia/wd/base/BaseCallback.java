package com.dratavia.wd.base;

/**
 * What an interactor reports back to its presenter about one request.
 */
public interface BaseCallback<T> {
    void refreshData(T data);

    void loadMoreData(T data);

    void dataNoMore();

    void showEmptyView();

    void showErrorView();

    void showErrorToast(String msg);

    void showSuccessToast(String msg);

    /** Called last, whatever the outcome. */
    void complete();
}
