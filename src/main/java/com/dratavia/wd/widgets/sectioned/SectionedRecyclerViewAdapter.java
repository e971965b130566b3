package com.dratavia.wd.widgets.sectioned;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * A list of sections: each section shows a header row, its items and, when hasFooterInSection
 * says so, a footer row. H, VH and F are the header, item and footer holders.
 */
public abstract class SectionedRecyclerViewAdapter<H extends RecyclerView.ViewHolder, VH extends RecyclerView.ViewHolder, F extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = -1;
    private static final int TYPE_FOOTER = -2;
    private static final int TYPE_ITEM = -3;

    protected abstract int getSectionCount();

    protected abstract int getItemCountForSection(int section);

    protected abstract boolean hasFooterInSection(int section);

    protected abstract H onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract F onCreateSectionFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindSectionHeaderViewHolder(H holder, int section);

    protected abstract void onBindSectionFooterViewHolder(F holder, int section);

    /** position is the item's index within its section. */
    protected abstract void onBindItemViewHolder(VH holder, int section, int position);

    /** A header or footer row, which spans the whole width of a grid. */
    public boolean isSectionHeaderOrFooter(int position) {
        return getItemViewType(position) != TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            count += rowsOf(section);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        return at[1] < 0 ? TYPE_HEADER : at[1] < getItemCountForSection(at[0]) ? TYPE_ITEM : TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return onCreateSectionHeaderViewHolder(parent, viewType);
        }
        return viewType == TYPE_FOOTER ? onCreateSectionFooterViewHolder(parent, viewType) : onCreateItemViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        int type = getItemViewType(position);
        if (type == TYPE_HEADER) {
            onBindSectionHeaderViewHolder((H) holder, at[0]);
        } else if (type == TYPE_FOOTER) {
            onBindSectionFooterViewHolder((F) holder, at[0]);
        } else {
            onBindItemViewHolder((VH) holder, at[0], at[1]);
        }
    }

    private int rowsOf(int section) {
        return 1 + getItemCountForSection(section) + (hasFooterInSection(section) ? 1 : 0);
    }

    /** {section, index of the item in it}: -1 for the header, the item count for the footer. */
    private int[] locate(int position) {
        int section = 0;
        while (position >= rowsOf(section)) {
            position -= rowsOf(section++);
        }
        return new int[]{section, position - 1};
    }
}
