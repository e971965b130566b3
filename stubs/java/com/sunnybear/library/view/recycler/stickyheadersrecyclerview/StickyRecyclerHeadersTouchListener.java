// Stand-in for com.sunnybear.library (not served by any registry): reports taps on the headers a StickyRecyclerHeadersDecoration draws.
package com.sunnybear.library.view.recycler.stickyheadersrecyclerview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class StickyRecyclerHeadersTouchListener implements RecyclerView.OnItemTouchListener {
    private final GestureDetector mTapDetector;
    private OnHeaderClickListener mOnHeaderClickListener;

    public interface OnHeaderClickListener {
        void onHeaderClick(View header, int position, long headerId);
    }

    public StickyRecyclerHeadersTouchListener(final RecyclerView recyclerView, final StickyRecyclerHeadersDecoration decoration) {
        mTapDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (int i = 0; i < decoration.mHeaderRects.size(); i++) {
                    Rect rect = decoration.mHeaderRects.valueAt(i);
                    if (rect.contains((int) e.getX(), (int) e.getY())) {
                        int position = decoration.mHeaderRects.keyAt(i);
                        // In this stub a tap on a header is only reported to the listener; the
                        // library's touch listener also plays the click sound and passes the tap
                        // on to the header view.
                        mOnHeaderClickListener.onHeaderClick(decoration.getHeaderView(recyclerView, position), position, decoration.mAdapter.getHeaderId(position));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        mOnHeaderClickListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        return mOnHeaderClickListener != null && mTapDetector.onTouchEvent(e);
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
