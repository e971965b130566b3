// Stand-in for com.sunnybear.library (not served by any registry): a list adapter with a footer row that shows the load-more state.
package com.sunnybear.library.view.recycler.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sunnybear.library.view.recycler.BasicViewHolder;

import java.util.List;

public abstract class LoadMoreAdapter<T, VH extends BasicViewHolder> extends BasicAdapter<T, VH> {
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;
    private CharSequence mFooterText = "";

    public LoadMoreAdapter(Context context, List<T> items) {
        super(context, items);
    }

    /**
     * View type of the rows above the footer.
     */
    public int getMultiItemViewType(int position) {
        return 0;
    }

    /**
     * Text of the footer row; empty hides it.
     */
    public void setFooterText(CharSequence text) {
        mFooterText = text;
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == getItemCount() - 1 ? TYPE_FOOTER : getMultiItemViewType(position);
    }

    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_FOOTER)
            return super.onCreateViewHolder(parent, viewType);
        TextView footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        footer.setPadding(0, padding, 0, padding);
        footer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return (VH) new BasicViewHolder(footer);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (getItemViewType(position) != TYPE_FOOTER) {
            super.onBindViewHolder(holder, position);
            return;
        }
        TextView footer = (TextView) holder.itemView;
        footer.setText(mFooterText);
        footer.setVisibility(mFooterText.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
