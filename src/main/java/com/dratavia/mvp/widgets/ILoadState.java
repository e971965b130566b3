package com.dratavia.mvp.widgets;

import android.view.View;

/**
 * A view showing how a page's load ended: hidden on success, a picture and a message when there
 * is nothing to show, a message and a retry button on failure.
 */
public interface ILoadState {

    interface OnRetryListener {
        void onRetry(View v);
    }

    /** The picture shown when the load found nothing. */
    void setEmptyView(int resId);

    void setEmptyMessage(String message);

    void onLoadSuccess();

    void onLoadSuccessEmpty();

    void onLoadFailed();

    void setOnRetryListener(OnRetryListener listener);
}
