/*
 * Turns each row of a ListView into a swipeable row with a button menu. setAdapter wraps the
 * caller's adapter so every item view sits inside a Row, which builds its menu buttons once when
 * it is created. On each DOWN, dispatchTouchEvent records where the touch started, picks the row
 * that may swipe and closes any other open row. onInterceptTouchEvent and onTouchEvent both use
 * startsSwipe to notice a horizontal drag. After that, onTouchEvent slides the row and on release
 * snaps it through setOpen, which keeps mOpenRow as the only open row.
 */
package com.dratavia.wd.paibot.wallet.view.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView whose rows slide left under a horizontal swipe to show the SwipeMenu the creator
 * builds for them; a row stays open when dragged past half its menu's width, and one row is open
 * at a time. Tapping a menu button reports it, then closes the row unless the listener returns true.
 */
public class SwipeMenuListView extends ListView {
    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private OnSwipeListener mOnSwipeListener;
    private OnMenuStateChangeListener mOnMenuStateChangeListener;
    private ListAdapter mAdapter;
    /**
     * System touch slop in pixels; a drag must exceed it horizontally before it counts as a swipe.
     */
    private final int mTouchSlop;
    /**
     * mStartOffset is the row's offset when the swipe began, so dragging an open row carries on
     * from where it stands.
     */
    private float mDownX, mDownY, mStartOffset;
    /**
     * Adapter position under the finger at DOWN; -1 when the touch is not on a row.
     */
    private int mTouchPosition;
    /**
     * mTouchRow is the row this gesture may slide, or null when it may not; mOpenRow is the single
     * open row, or null.
     */
    private Row mTouchRow, mOpenRow;
    /**
     * True from the move that starts a swipe until UP or CANCEL; cleared again on every DOWN.
     */
    private boolean mSwiping;

    public interface OnMenuItemClickListener {
        /** @return true to keep the menu open */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public interface OnSwipeListener {
        void onSwipeStart(int position);

        void onSwipeEnd(int position);
    }

    public interface OnMenuStateChangeListener {
        void onMenuOpen(int position);

        void onMenuClose(int position);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        mOnSwipeListener = listener;
    }

    public void setOnMenuStateChangeListener(OnMenuStateChangeListener listener) {
        mOnMenuStateChangeListener = listener;
    }

    /** Each row of the adapter is shown inside a row that holds its menu. */
    @Override
    public void setAdapter(ListAdapter adapter) {
        // Counts, items, ids and observers all go straight to the inner adapter; only the views
        // are wrapped.
        mAdapter = adapter;
        super.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return mAdapter.getCount();
            }

            @Override
            public Object getItem(int position) {
                return mAdapter.getItem(position);
            }

            @Override
            public long getItemId(int position) {
                return mAdapter.getItemId(position);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Only a recycled Row is reused, so menu buttons are built once per Row and not on
                // every bind.
                Row row = convertView instanceof Row ? (Row) convertView : new Row();
                // The row's previous content is offered as convertView so the inner adapter can
                // recycle it; a new Row offers null.
                row.bind(position, mAdapter.getView(position, row.content, parent));
                return row;
            }

            @Override
            public void registerDataSetObserver(DataSetObserver observer) {
                // Observers register on the inner adapter, so its notifyDataSetChanged refreshes
                // this list directly.
                mAdapter.registerDataSetObserver(observer);
            }

            @Override
            public void unregisterDataSetObserver(DataSetObserver observer) {
                mAdapter.unregisterDataSetObserver(observer);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mSwiping = false;
            // Off any row this gives -1, getChildAt then returns null, and no row can swipe during
            // this gesture.
            mTouchPosition = pointToPosition((int) mDownX, (int) mDownY);
            View child = getChildAt(mTouchPosition - getFirstVisiblePosition());
            // An adapter that is not a BaseSwipListAdapter lets every row swipe.
            boolean swipable = !(mAdapter instanceof BaseSwipListAdapter)
                    || ((BaseSwipListAdapter) mAdapter).getSwipEnableByPosition(mTouchPosition);
            // A row with no menu items, where menuWidth is 0, never swipes.
            mTouchRow = child instanceof Row && ((Row) child).menuWidth > 0 && swipable ? (Row) child : null;
            // A touch anywhere but the open row closes it at once; a touch on the open row leaves
            // it so it can be dragged shut.
            if (mOpenRow != null && mOpenRow != mTouchRow) {
                setOpen(mOpenRow, false);
            }
        }
        // The list still gets DOWN and later events, so taps and scrolling work until a swipe is
        // detected.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once a swipe starts, the list takes the events away from its children, such as a button
        // inside the row.
        return startsSwipe(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!startsSwipe(ev)) {
            return super.onTouchEvent(ev);
        }
        // Offset is the start offset minus the horizontal drag, clamped to 0..menuWidth; with
        // menuWidth 200 and a closed row, a finger moved 80 px left gives 0 - (-80) = 80.
        float offset = Math.max(0, Math.min(mTouchRow.menuWidth, mStartOffset - (ev.getX() - mDownX)));
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            mTouchRow.setOffset(offset);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            mSwiping = false;
            if (mOnSwipeListener != null) {
                mOnSwipeListener.onSwipeEnd(mTouchPosition);
            }
            // Opens only past half the menu: with menuWidth 200, a release at 120 opens and a
            // release at exactly 100 closes.
            setOpen(mTouchRow, offset > mTouchRow.menuWidth / 2f);
        }
        // Returned only while swiping; every other event went to the ListView above.
        return true;
    }

    /** Whether this gesture is a row's horizontal swipe; the list's own handling of it is cancelled. */
    private boolean startsSwipe(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        if (!mSwiping && mTouchRow != null && ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
            mSwiping = true;
            mStartOffset = mTouchRow.offset;
            // A cancel copy ends the ListView's own press or scroll handling before the swipe
            // takes over; the copy is recycled after use.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
            if (mOnSwipeListener != null) {
                mOnSwipeListener.onSwipeStart(mTouchPosition);
            }
        }
        return mSwiping;
    }

    private void setOpen(Row row, boolean open) {
        // The listener fires on every call, even when closing a row that is already closed.
        row.setOffset(open ? row.menuWidth : 0);
        mOpenRow = open ? row : null;
        if (mOnMenuStateChangeListener != null) {
            if (open) {
                mOnMenuStateChangeListener.onMenuOpen(row.position);
            } else {
                mOnMenuStateChangeListener.onMenuClose(row.position);
            }
        }
    }

    /** The adapter's row with the menu to its right, out of sight until the row slides left. */
    private class Row extends FrameLayout {
        /**
         * The creator fills this once per Row and is not given a position.
         */
        final SwipeMenu menu = new SwipeMenu();
        final LinearLayout menuView = new LinearLayout(getContext());
        View content;
        int position;
        /**
         * Sum of the item widths in pixels; 0 when there is no creator or it adds no items.
         */
        int menuWidth;
        float offset;

        Row() {
            super(SwipeMenuListView.this.getContext());
            if (mMenuCreator != null) {
                mMenuCreator.create(menu);
            }
            for (int i = 0; i < menu.items.size(); i++) {
                SwipeMenuItem item = menu.items.get(i);
                TextView button = new TextView(getContext());
                button.setGravity(Gravity.CENTER);
                button.setBackground(item.background);
                button.setText(item.title);
                button.setTextSize(item.titleSize);
                button.setTextColor(item.titleColor);
                final int index = i;
                button.setOnClickListener(v -> {
                    // position is read at click time, so a recycled row reports the item it shows
                    // now.
                    if (mOnMenuItemClickListener == null || !mOnMenuItemClickListener.onMenuItemClick(position, menu, index)) {
                        setOpen(this, false);
                    }
                });
                menuView.addView(button, new LinearLayout.LayoutParams(item.width, LayoutParams.MATCH_PARENT));
                menuWidth += item.width;
            }
            // The menu is pinned to the right edge, and setOffset's translation keeps it out of
            // sight until the row slides.
            addView(menuView, new LayoutParams(menuWidth, LayoutParams.MATCH_PARENT, Gravity.END));
        }

        void bind(int position, View view) {
            this.position = position;
            // A recycled row shows a different item now, so it stops counting as open without any
            // listener call; setOffset(0) below then closes it.
            if (mOpenRow == this) {
                mOpenRow = null;
            }
            if (view != content) {
                removeView(content);
                content = view;
                // Content goes in at index 0 so it is drawn beneath the menu.
                addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            setOffset(0);
        }

        /** How far the row has slid left, 0 (closed) to menuWidth (open). */
        void setOffset(float offset) {
            this.offset = offset;
            // Content moves left by offset while the menu slides in from the right; with menuWidth
            // 200 and offset 50, content sits at -50 and the menu at 150.
            content.setTranslationX(-offset);
            menuView.setTranslationX(menuWidth - offset);
        }
    }
}
