// Stand-in for com.sunnybear.library (not served by any registry): a list that asks for more rows when scrolled to its end.
package com.sunnybear.library.view.recycler;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

import com.sunnybear.library.view.recycler.adapter.LoadMoreAdapter;

public class LoadMoreRecyclerView extends BasicRecyclerView {
    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean isLoading;
    private boolean isNoMore;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public LoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || isLoading || isNoMore || mOnLoadMoreListener == null || getAdapter() == null)
            return;
        LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
        if (manager.findLastVisibleItemPosition() == getAdapter().getItemCount() - 1) {
            isLoading = true;
            setFooterText("正在加载...");
            mOnLoadMoreListener.onLoadMore();
        }
    }

    /** Keeps the "no more" footer when noMoreLoading came first. */
    public void loadMoreComplete() {
        isLoading = false;
        if (!isNoMore)
            setFooterText("");
    }

    public void noMoreLoading() {
        isLoading = false;
        isNoMore = true;
        setFooterText("没有更多了");
    }

    /**
     * After a refresh: more may be loaded again.
     */
    public void reset() {
        isLoading = false;
        isNoMore = false;
        setFooterText("");
    }

    private void setFooterText(String text) {
        if (getAdapter() instanceof LoadMoreAdapter)
            ((LoadMoreAdapter) getAdapter()).setFooterText(text);
    }
}
