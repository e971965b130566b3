package com.dratavia.wd.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.sunnybear.library.view.recycler.LoadMoreRecyclerView;

/**
 * A load-more list whose rows slide left under a horizontal drag, by at most the max scroll width,
 * showing what lies right of the row (a delete button). A row let go past half that width stays
 * open; the next tap, or a refresh, closes it again.
 */
public class PTItemDeleteRecyclerView extends LoadMoreRecyclerView {
    private final int touchSlop;
    private int maxScrollWidth;
    private View item;//被拖动或打开的行
    private float downX, downY, lastX;
    private boolean dragging;

    public PTItemDeleteRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMaxScrollWidth(int maxScrollWidth) {
        this.maxScrollWidth = maxScrollWidth;
    }

    @Override
    public void reset() {
        super.reset();
        close();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            View touched = findChildViewUnder(e.getX(), e.getY());
            if (touched != item) close();
            item = touched;
            downX = lastX = e.getX();
            downY = e.getY();
            dragging = false;
        } else if (e.getAction() == MotionEvent.ACTION_MOVE && item != null && !dragging) {
            float dx = Math.abs(e.getX() - downX);
            dragging = dx > touchSlop && dx > Math.abs(e.getY() - downY);
            if (dragging) return true;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!dragging) return super.onTouchEvent(e);
        if (e.getAction() == MotionEvent.ACTION_MOVE) {
            int x = (int) (item.getScrollX() + lastX - e.getX());
            item.scrollTo(Math.max(0, Math.min(maxScrollWidth, x)), 0);
            lastX = e.getX();
        } else if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
            item.scrollTo(item.getScrollX() > maxScrollWidth / 2 ? maxScrollWidth : 0, 0);
        }
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        boolean handled = super.dispatchTouchEvent(e);
        // a tap on an open row (its button included) closes it once the tap is handled
        if (e.getAction() == MotionEvent.ACTION_UP && !dragging && item != null) post(this::close);
        return handled;
    }

    private void close() {
        if (item != null) item.scrollTo(0, 0);
        item = null;
    }
}
