// Stand-in for com.sunnybear.library (not served by any registry): a smooth scroller that brings its target row to the start of the list (the layout manager it is started on).
package com.sunnybear.library.view.recycler;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;

public class SmoollLinearSmoothScroller extends LinearSmoothScroller {

    public SmoollLinearSmoothScroller(Context context, LinearLayoutManager layoutManager) {
        super(context);
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
