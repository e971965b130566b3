// Stand-in for com.sunnybear.library (not served by any registry): an adapter whose rows are grouped under headers.
package com.sunnybear.library.view.recycler.stickyheadersrecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {

    /**
     * Rows with equal ids share one header; a negative id means no header.
     */
    long getHeaderId(int position);

    RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(VH holder, int position);
}
