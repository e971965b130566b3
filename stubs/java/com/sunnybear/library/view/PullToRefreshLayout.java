// Stand-in for com.sunnybear.library (not served by any registry): wraps one scrolling child; pulling it down from its top past the header's height asks for a refresh.
package com.sunnybear.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

public class PullToRefreshLayout extends FrameLayout {
    /** Status codes passed to OnStatusPrefresh. */
    public static final byte STATUS_INIT = 1, STATUS_PREPARE = 2, STATUS_LOADING = 3, STATUS_COMPLETE = 4;
    private final TextView mHeader;
    private final int mHeaderHeight;
    private final int mTouchSlop;
    private View mContent;
    private float mDownY;
    private byte mStatus = STATUS_INIT;
    private OnRefreshListener mOnRefreshListener;
    private OnStatusPrefresh mOnStatusPrefresh;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnStatusPrefresh {
        void onPtrStatusPrefresh(byte status);
    }

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeaderHeight = (int) (56 * getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = new TextView(context);
        mHeader.setGravity(Gravity.CENTER);
        mHeader.setTranslationY(-mHeaderHeight);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContent = getChildAt(0);
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight, Gravity.TOP));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    public void setOnStatusPrefresh(OnStatusPrefresh listener) {
        mOnStatusPrefresh = listener;
    }

    /**
     * Ends a refresh: the content slides back to the top.
     */
    public void refreshComplete() {
        setStatus(STATUS_COMPLETE);
        moveTo(0);
        setStatus(STATUS_INIT);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN)
            mDownY = e.getY();
        return e.getAction() == MotionEvent.ACTION_MOVE && mStatus == STATUS_INIT && mContent != null
                && e.getY() - mDownY > mTouchSlop && !mContent.canScrollVertically(-1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return mContent != null && !mContent.canScrollVertically(-1);
            case MotionEvent.ACTION_MOVE:
                if (mStatus == STATUS_INIT)
                    setStatus(STATUS_PREPARE);
                if (mStatus == STATUS_PREPARE) {
                    float offset = Math.max(0, (e.getY() - mDownY) / 2);
                    mHeader.setText(offset >= mHeaderHeight ? "释放立即刷新" : "下拉刷新");
                    moveTo(offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mStatus == STATUS_PREPARE) {
                    if (mContent.getTranslationY() >= mHeaderHeight && mOnRefreshListener != null) {
                        setStatus(STATUS_LOADING);
                        mHeader.setText("正在刷新...");
                        moveTo(mHeaderHeight);
                        mOnRefreshListener.onRefresh();
                    } else {
                        moveTo(0);
                        setStatus(STATUS_INIT);
                    }
                }
                return true;
        }
        return super.onTouchEvent(e);
    }

    private void moveTo(float offset) {
        mContent.setTranslationY(offset);
        mHeader.setTranslationY(offset - mHeaderHeight);
    }

    private void setStatus(byte status) {
        mStatus = status;
        if (mOnStatusPrefresh != null)
            mOnStatusPrefresh.onPtrStatusPrefresh(status);
    }
}
