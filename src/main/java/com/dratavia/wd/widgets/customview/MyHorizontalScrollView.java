/*
 * Builds one inner row holding a view for each adapter item, and remembers the last tapped item
 * together with the background it had when it was tapped. On the next tap, that saved background
 * is put back on the earlier item before the new item becomes current. Then the listener gets the
 * new item's position.
 */
package com.dratavia.wd.widgets.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.dratavia.wd.paibot.wallet.ui.adapter.HorizontalScrollViewAdapter;

/**
 * A horizontally scrolling row of the adapter's items. A tap is reported with the item's position;
 * the item tapped before gets its own background back.
 */
public class MyHorizontalScrollView extends HorizontalScrollView {
    private final LinearLayout mContainer;
    private OnItemClickListener mListener;
    private View mSelected;
    private Drawable mSelectedBackground;

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContainer = new LinearLayout(context);
        addView(mContainer);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void initDatas(HorizontalScrollViewAdapter adapter) {
        mContainer.removeAllViews();
        // The old views are dropped, so the selection is cleared as well; otherwise a later tap
        // would restore a background onto a removed view.
        mSelected = null;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View item = adapter.getView(i, null, mContainer);
            item.setOnClickListener(v -> {
                if (mSelected != null) {
                    mSelected.setBackground(mSelectedBackground);
                }
                mSelected = v;
                // Saved before the listener runs, so the listener may restyle the item and the
                // next tap still restores the look it had before.
                mSelectedBackground = v.getBackground();
                if (mListener != null) {
                    mListener.onClick(v, position);
                }
            });
            mContainer.addView(item);
        }
    }
}
