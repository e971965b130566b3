/*
 * Shows a list of active goods as a grid with a full-width placeholder header on top and one extra
 * cell at the end that starts product activation. getItemCount and getItem move every position by
 * one for the header and keep the last position for that cell. onBindItem and the click listener
 * depend on this same mapping. Clicks are posted on the event bus and carry either the goods item
 * or, for the activation cell, an empty string.
 */
package com.dratavia.wd.pt_companion.companion.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dratavia.wd.R;
import com.dratavia.wd.pt_companion.companion.model.bean.ChildIndex;
import com.sunnybear.library.controller.eventbus.EventBusHelper;
import com.sunnybear.library.view.image.ImageDraweeView;
import com.sunnybear.library.view.recycler.BasicViewHolder;
import com.sunnybear.library.view.recycler.adapter.BasicAdapter;

import java.util.List;

/**
 * 亲伴激活产品适配器
 */
public class CompanionProductAdapter extends BasicAdapter<ChildIndex.ActiveGoodsBean, BasicViewHolder> {
    /**
     * These values are only compared with each other to tell the header from grid cells, so they
     * just need to differ.
     */
    private static final int TYPE_HEADER = 17;
    private static final int TYPE_GRID = 18;

    public CompanionProductAdapter(Context context, List<ChildIndex.ActiveGoodsBean> items) {
        super(context, items);
    }

    @Override
    public int getLayoutId(int viewType) {
        if(viewType == TYPE_HEADER){
            return R.layout.layout_companion_header_placeholder;
        }else {
            return R.layout.layout_companion_active_goods;
        }
    }

    @Override
    public int getItemCount() {
        // Adds the header and the activation cell to the base count, so 3 goods give a count of 5.
        // A null list shows nothing, not even the header.
        return mItems == null ? 0 : super.getItemCount() + 2;
    }

    @Override
    public ChildIndex.ActiveGoodsBean getItem(int position) {
        // With 3 goods, positions 0 and 4 give null, and positions 1 to 3 read list items 0 to 2.
        return position == 0 || position >= getItemCount() - 1 ? null : super.getItem(position - 1);
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_GRID;
    }

    @Override
    public BasicViewHolder getViewHolder(View view, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new PlaceHolderViewHolder(view);
        } else {
            return new GoodsViewHolder(view);
        }
    }

    @Override
    public void onBindItem(BasicViewHolder holder, ChildIndex.ActiveGoodsBean item, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_HEADER) {
            return;
        } else if (viewType == TYPE_GRID) {
            GoodsViewHolder goodsViewHolder = (GoodsViewHolder) holder;
            // Every position before the last one is a goods cell, and a null item leaves the
            // cell's views unchanged.
            if (position < getItemCount() - 1) {
                if(item != null) {
                    goodsViewHolder.ivGoodIcon.setImageURL(item.getGoods_icon());
                    goodsViewHolder.tvGoodName.setTextColor(ContextCompat.getColor(context, R.color.color_313131));
                    goodsViewHolder.tvGoodName.setText(item.getGoods_name());
                }
            } else {
                // 最后一项为激活产品入口
                goodsViewHolder.ivGoodIcon.setImageURL("res://dratavia/2130837887");
                goodsViewHolder.tvGoodName.setTextColor(ContextCompat.getColor(context, R.color.text_color_gray));
                goodsViewHolder.tvGoodName.setText("激活产品");
            }
            // The position kept in the tag lets the shared listener find the item. The header
            // returns early and never gets this listener.
            goodsViewHolder.llContent.setTag(position);
            goodsViewHolder.llContent.setOnClickListener(onItemClickListener);
        }

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Requires the RecyclerView to use a GridLayoutManager, because any other manager makes
        // this cast throw.
        final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The header fills the whole row, and each goods or activation cell takes one
                // column.
                if (getItemViewType(position) == TYPE_HEADER) {
                    return manager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });
    }


    public static class PlaceHolderViewHolder extends BasicViewHolder {
        public PlaceHolderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class GoodsViewHolder extends BasicViewHolder {
        @Bind(R.id.ll_content)
        LinearLayout llContent;
        @Bind(R.id.iv_good_icon)
        ImageDraweeView ivGoodIcon;
        @Bind(R.id.tv_good_name)
        TextView tvGoodName;

        public GoodsViewHolder(View itemView) {
            super(itemView);
        }
    }

    private View.OnClickListener onItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Reads the position tagged in onBindItem. Since the header has no listener, getItem
            // returns null here only for the activation cell.
            int position = (int) view.getTag();
            ChildIndex.ActiveGoodsBean item = getItem(position);
            if(item != null){
                EventBusHelper.post(item, "event_companion_product_detail");
            }else{
                EventBusHelper.post("", "event_companion_active_product");
            }
        }
    };

}
