/*
 * Feeds a RecyclerView with one card per BindChild in the supplied list, inflating the same card
 * layout for every row. Position 0 gets view type TYPE1 and every other position TYPE2, and the
 * holder shows one of two sub-layouts by that type. Only TYPE2 rows have their nickname and avatar
 * bound from the list. The list is held by reference, so the item count follows the caller's list
 * each time the RecyclerView asks. A click listener set before binding is attached to each bound
 * row and reports that row's position.
 */
package com.dratavia.wd.bracelet;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dratavia.wd.R;
import com.dratavia.wd.paibot.manage.model.bean.BindChild;
import com.dratavia.wd.retrofit.api.BaseApi;

import java.util.List;

public class ChildrenInfoAdapter extends RecyclerView.Adapter<ChildrenInfoAdapter.ChildViewHolder> {

    /**
     * View type for the row at position 0; it shows layout_type1 and binds no child data.
     */
    public final static int TYPE1 = 1001;
    /**
     * View type for every row after the first; it shows layout_type2 with nickname and avatar.
     */
    public final static int TYPE2 = 1002;
    /**
     * Held by reference, not copied; getItemCount reads its size on each call, and index 0 is
     * counted although its element is never read.
     */
    List<BindChild> attachChildInfos;
    /**
     * Read only inside onBindViewHolder, so a listener set after rows are bound reaches only rows
     * bound later.
     */
    OnItemClickListener onItemClickListener;
    LayoutInflater inflater;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public ChildrenInfoAdapter(Context context, List<BindChild> attachChildInfos) {
        inflater = LayoutInflater.from(context);
        this.attachChildInfos = attachChildInfos;
    }

    @Override
    public ChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = inflater.inflate(R.layout.item_bluetooth_device_cardview, parent,
                false);
        ChildViewHolder holder = new ChildViewHolder(rootView, viewType);
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Type depends only on position, so whatever element sits first in the list always gets
        // the TYPE1 card.
        return position == 0 ? TYPE1 : TYPE2;
    }

    @Override
    public void onBindViewHolder(ChildViewHolder holder, final int position) {
        // TYPE1 holders never assign tv_nick_nam or sdv_header, so this binding has to stay inside
        // the TYPE2 check or it would dereference null fields.
        if (getItemViewType(position) == TYPE2) {
            // Falls back to the child's username when the nickname is null or empty; for example,
            // nick_name "" with username "kid01" shows "kid01".
            holder.tv_nick_nam.setText(TextUtils.isEmpty(attachChildInfos.get(position).getNick_name())
                    ?attachChildInfos.get(position).getChild_info().getUsername():attachChildInfos.get(position).getNick_name()
                    );
            // The URI is BaseApi.PT_CLOUD_FILE with the avatar path appended by plain
            // concatenation, so no separator is added between them.
            holder.sdv_header.setImageURI(BaseApi.PT_CLOUD_FILE + attachChildInfos.get
                    (position).getChild_info().getAvatar());
        }
        if (onItemClickListener != null) {
            // The handler captures the position at bind time, so if rows move without being
            // rebound, the click reports the old position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return attachChildInfos.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    /**
     * The visible sub-layout is fixed when the holder is created, which works because RecyclerView
     * reuses a holder only for rows of the same view type.
     */
    class ChildViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout layout_type1;
        RelativeLayout layout_type2;

        public ChildViewHolder(View itemView, int viewType) {
            super(itemView);
            if (viewType == TYPE1) {
                itemView.findViewById(R.id.layout_type2).setVisibility(View.GONE);
                itemView.findViewById(R.id.layout_type1).setVisibility(View.VISIBLE);
            } else {
                itemView.findViewById(R.id.layout_type2).setVisibility(View.VISIBLE);
                itemView.findViewById(R.id.layout_type1).setVisibility(View.GONE);
                // Only TYPE2 holders look these views up; in TYPE1 holders both fields stay null.
                sdv_header = (SimpleDraweeView) itemView.findViewById(R.id.sdv_header);
                tv_nick_nam = (TextView) itemView.findViewById(R.id.tv_nick_name);
            }
        }

        public SimpleDraweeView sdv_header;
        public TextView tv_nick_nam;
    }
}
