package com.dratavia.wd.widgets.sectioned;

import android.support.v7.widget.GridLayoutManager;

/**
 * Lets a sectioned list's headers and footers take a whole row of the grid, its items one cell.
 */
public class SectionedSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private final SectionedRecyclerViewAdapter<?, ?, ?> adapter;
    private final GridLayoutManager layoutManager;

    public SectionedSpanSizeLookup(SectionedRecyclerViewAdapter<?, ?, ?> adapter, GridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        return adapter.isSectionHeaderOrFooter(position) ? layoutManager.getSpanCount() : 1;
    }
}
