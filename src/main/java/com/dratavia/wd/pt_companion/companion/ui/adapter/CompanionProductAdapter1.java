/*
 * Backs a grid RecyclerView of ActiveGoodsBean items with two extra rows: a full-width header
 * placeholder at position 0, the goods at positions 1 to n, and a fixed activation entry at the
 * last position. getItem shifts positions by one and returns null for both extra rows. The shared
 * click listener uses that null to choose between posting a product-detail event and an
 * activate-product event on EventBusHelper.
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
import com.dratavia.wd.pt_companion.companion.model.bean.ChildIndex.ActiveGoodsBean;
import com.dratavia.wd.pt_companion.companion.model.bean.ChildIndex.ChartBean;
import com.sunnybear.library.controller.eventbus.EventBusHelper;
import com.sunnybear.library.view.image.ImageDraweeView;
import com.sunnybear.library.view.recycler.BasicViewHolder;
import com.sunnybear.library.view.recycler.adapter.BasicAdapter;

import java.util.ArrayList;
import java.util.List;

public class CompanionProductAdapter1 extends BasicAdapter<ActiveGoodsBean, BasicViewHolder> {
    /**
     * Only position 0 gets TYPE_HEADER; every other row, including the trailing entry, uses
     * TYPE_GRID and the goods layout.
     */
    private static final int TYPE_HEADER = 0x11; //头部占位图
    private static final int TYPE_GRID = 0x12; //宫格布局

    /**
     * Created lazily by setChartsData and refilled in place on each call.
     */
    private List<ChartBean> charts = null;

    public CompanionProductAdapter1(Context context, List<ActiveGoodsBean> items) {
        super(context, items);
    }

    @Override
    public int getLayoutId(int viewType) {
        return viewType == TYPE_HEADER ? R.layout.layout_companion_header_placeholder : R.layout.layout_companion_active_goods;
    }

    @Override
    public int getItemCount() {
        // 头部占位 + 商品 + 末尾的激活产品入口
        return mItems == null ? 0 : super.getItemCount() + 2;
    }

    @Override
    public ActiveGoodsBean getItem(int position) {
        // With 3 goods, position 1 maps to item 0, position 3 to item 2, and positions 0 and 4
        // give null.
        if (position == 0 || position >= getItemCount() - 1) return null;
        return super.getItem(position - 1);
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_GRID;
    }

    public void setChartsData(List<ChartBean> charts) {
        if (this.charts == null) this.charts = new ArrayList<>();
        this.charts.clear();
        // The new list replaces the old one rather than being appended, and only the header row at
        // position 0 is refreshed.
        this.charts.addAll(charts);
        notifyItemChanged(0);
    }

    @Override
    public BasicViewHolder getViewHolder(View itemView, int viewType) {
        return viewType == TYPE_HEADER ? new ChartsViewHolder(itemView) : new GoodsViewHolder(itemView);
    }

    @Override
    public void onBindItem(BasicViewHolder holder, final ActiveGoodsBean activeGood, int position) {
        int viewType = getItemViewType(position);

        if (viewType == TYPE_GRID) {
            GoodsViewHolder gridHolder = (GoodsViewHolder) holder;
            // The last position skips the bean and shows a fixed resource icon, gray text and the
            // activation label; a null bean at an inner position leaves the holder's views as they
            // were.
            if (position < getItemCount() - 1) {
                if (activeGood != null) {
                    gridHolder.ivGoodIcon.setImageURL(activeGood.getGoods_icon());
                    gridHolder.tvGoodName.setTextColor(ContextCompat.getColor(context, R.color.color_313131));
                    gridHolder.tvGoodName.setText(activeGood.getGoods_name());
                }
            } else {
                gridHolder.ivGoodIcon.setImageURL("res://dratavia/2130837957");
                gridHolder.tvGoodName.setTextColor(ContextCompat.getColor(context, R.color.text_color_gray));
                gridHolder.tvGoodName.setText("激活产品");
            }

            // The position stored as the tag is read back by onItemClickListener to look up the
            // item.
            gridHolder.llContent.setTag(position);
            gridHolder.llContent.setOnClickListener(onItemClickListener);
        }
    }

    private View.OnClickListener onItemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            ActiveGoodsBean activeGoodsBean = getItem(position);
            if (activeGoodsBean != null) {
                EventBusHelper.post(activeGoodsBean, "event_companion_product_detail");
            } else {
                // A null item means the trailing entry, which posts an empty string to the
                // activate-product event.
                EventBusHelper.post("", "event_companion_active_product");
            }
        }
    };

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The RecyclerView must use a GridLayoutManager, or this cast throws ClassCastException.
        final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The header spans the full row; every other cell takes one span.
                return getItemViewType(position) == TYPE_HEADER ? manager.getSpanCount() : 1;
            }
        });
    }

    public static class ChartsViewHolder extends BasicViewHolder {

        public ChartsViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class GoodsViewHolder extends BasicViewHolder {
        /**
         * These fields are package-private so the binder class in the same package can assign
         * them.
         */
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
}
