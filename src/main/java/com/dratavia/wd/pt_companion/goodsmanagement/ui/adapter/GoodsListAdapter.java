/*
 * Shows goods grouped into sections, with one header per GoodsListBean showing its type name,
 * followed by one card per goods entry in that bean's list. SectionedRecyclerViewAdapter asks for
 * section and item counts, creates header and item holders from their layouts, and binds them by
 * section and position. Footers are turned off. setData replaces the list and refreshes the whole
 * view. A tap on a card posts the goods bean on the event bus, with the tag chosen by the item's
 * activation state at bind time.
 */
package com.dratavia.wd.pt_companion.goodsmanagement.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dratavia.wd.R;
import com.dratavia.wd.pt_companion.goodsmanagement.model.bean.GoodsListBean;
import com.dratavia.wd.widgets.sectioned.SectionedRecyclerViewAdapter;
import com.sunnybear.library.controller.eventbus.EventBusHelper;
import com.sunnybear.library.util.ListUtils;
import com.sunnybear.library.view.image.ImageDraweeView;
import com.sunnybear.library.view.recycler.BasicViewHolder;

import java.util.List;

public class GoodsListAdapter extends SectionedRecyclerViewAdapter<GoodsListAdapter.GoodsTitleListViewHoider, GoodsListAdapter.GoodsInfoListViewHoider, BasicViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<GoodsListBean> mGoodsList;

    public GoodsListAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Keeps the caller's list itself rather than a copy, then redraws all sections.
     */
    public void setData(List<GoodsListBean> data) {
        mGoodsList = data;
        notifyDataSetChanged();
    }

    @Override
    protected int getSectionCount() {
        // Null or empty data gives zero sections. For example, two beans holding 3 and 0 goods
        // give 2 sections with 3 and 0 items.
        return ListUtils.isEmpty(mGoodsList) ? 0 : mGoodsList.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        // Each bean must hold a non-null goods list, or this call throws.
        return mGoodsList.get(section).getGoods_list().size();
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        return false;
    }

    @Override
    protected GoodsTitleListViewHoider onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        return new GoodsTitleListViewHoider(mInflater.inflate(R.layout.layout_goods_title_item, parent, false));
    }

    /**
     * Returns no holder; footers are disabled because hasFooterInSection returns false for every
     * section.
     */
    @Override
    protected BasicViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected GoodsInfoListViewHoider onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new GoodsInfoListViewHoider(mInflater.inflate(R.layout.layout_goods_detail_item, parent, false));
    }

    @Override
    protected void onBindSectionHeaderViewHolder(GoodsTitleListViewHoider holder, int section) {
        // Only the title is filled; openView and iv_icon keep whatever the header layout gives
        // them.
        holder.titleView.setText(mGoodsList.get(section).getType_name());
    }

    @Override
    protected void onBindSectionFooterViewHolder(BasicViewHolder holder, int section) {

    }

    @Override
    protected void onBindItemViewHolder(final GoodsInfoListViewHoider holder, int section, int position) {
        GoodsListBean.GoodsInfoBean bean = mGoodsList.get(section).getGoods_list().get(position);
        holder.idv_product_bg.setImageURL(bean.getGoods_cover());
        holder.tv_product_name.setText(bean.getGoods_name());
        holder.tv_product_desc.setText("");
        // resize returns the view, so the icon is set to 36 by 36 before its URL is loaded, in one
        // chained call.
        holder.iv_icon.resize(36, 36).setImageURL(bean.getGoods_icon());
        // The bean is stored as the card's tag so that the two shared click listeners can tell
        // which goods was tapped without creating a listener per row.
        holder.fl_main.setTag(bean);
        // Is_active "0" sends taps to the activation listener and "1" sends them to the item
        // listener; other values set no listener here.
        if ("0".equals(bean.getIs_active())) {//未激活
            holder.fl_main.setOnClickListener(onActivationClickListener);
        } else if ("1".equals(bean.getIs_active())) {//已激活
            holder.fl_main.setOnClickListener(onItemClickListener);
        }
    }

    static class GoodsTitleListViewHoider extends BasicViewHolder {

        @Bind(R.id.tv_title)
        TextView titleView;
        @Bind(R.id.tv_open)
        TextView openView;
        @Bind(R.id.iv_icon)
        ImageView iv_icon;

        public GoodsTitleListViewHoider(View itemView) {
            super(itemView);
        }
    }

    static class GoodsInfoListViewHoider extends BasicViewHolder {

        /**
         * 商品背景图
         */
        @Bind(R.id.idv_product_bg)
        ImageDraweeView idv_product_bg;
        /**
         * 商品名称
         */
        @Bind(R.id.tv_product_name)
        TextView tv_product_name;
        /**
         * 商品主view
         */
        @Bind(R.id.fl_main)
        FrameLayout fl_main;

        /**
         * 商品描述
         */
        @Bind(R.id.tv_product_desc)
        TextView tv_product_desc;

        /**
         * 商品描述左边的小图标
         */
        @Bind(R.id.iv_icon)
        ImageDraweeView iv_icon;

        /**
         * 未激活时的商品背景mask
         */
        @Bind(R.id.rl_product_bg_mask)
        RelativeLayout rl_product_bg_mask;

        /**
         * 功能界面布局
         */
        @Bind(R.id.ll_function)
        LinearLayout ll_function;

        /**
         * ”删除“按钮
         */
        @Bind(R.id.iv_delete_icon)
        ImageView iv_delete_icon;

        /**
         * ”去激活“按钮
         */
        @Bind(R.id.tv_activation)
        TextView tv_activation;

        public GoodsInfoListViewHoider(View itemView) {
            super(itemView);
        }
    }

    /**
     * 去激活点击事件
     */
    private View.OnClickListener onActivationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads the bean stored as the tag in onBindItemViewHolder and posts it under
            // "event_click_activation" for subscribers of that tag.
            GoodsListBean.GoodsInfoBean bean = (GoodsListBean.GoodsInfoBean) v.getTag();
            EventBusHelper.post(bean, "event_click_activation");
        }
    };

    /**
     * Item点击事件
     */
    private View.OnClickListener onItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Uses the same tag lookup as the activation listener, but posts under
            // "event_click_item"; it is attached only to cards whose Is_active is "1".
            GoodsListBean.GoodsInfoBean bean = (GoodsListBean.GoodsInfoBean) v.getTag();
            EventBusHelper.post(bean, "event_click_item");
        }
    };
}
