// Stand-in for com.sunnybear.library (not served by any registry): a RecyclerView with a vertical list layout by default and row taps through its adapter.
package com.sunnybear.library.view.recycler;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.sunnybear.library.view.recycler.adapter.BasicAdapter;
import com.sunnybear.library.view.recycler.listener.OnItemClickListener;

public class BasicRecyclerView extends RecyclerView {

    public BasicRecyclerView(Context context) {
        this(context, null);
    }

    public BasicRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getLayoutManager() == null)
            setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * Needs a BasicAdapter set first.
     */
    @SuppressWarnings("unchecked")
    public void setOnItemClickListener(OnItemClickListener listener) {
        ((BasicAdapter) getAdapter()).setOnItemClickListener(listener);
    }
}
