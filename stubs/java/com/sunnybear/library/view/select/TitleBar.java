// Stand-in for com.sunnybear.library (not served by any registry): a row of TitleItem tabs, one selected; a tap selects it and is reported.
package com.sunnybear.library.view.select;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class TitleBar extends LinearLayout {
    private OnTitleItemSelectedListener mListener;

    public interface OnTitleItemSelectedListener {
        void onTitleItemSelected(TitleItem item, int position);
    }

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            getChildAt(i).setOnClickListener(v -> {
                selectTitleItem(v.getId());
                if (mListener != null)
                    mListener.onTitleItemSelected((TitleItem) v, position);
            });
        }
    }

    public void setOnTitleItemSelectedListener(OnTitleItemSelectedListener listener) {
        mListener = listener;
    }

    /**
     * Marks the item with this id selected, without reporting it.
     */
    public void selectTitleItem(int viewId) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(child.getId() == viewId);
        }
    }
}
