/*
 * Lays the discovery list out in three row types chosen by position alone: an optional top row,
 * one horizontal tag strip, then articles. The list must therefore keep its leading placeholder
 * items in step with showTop, or real articles are drawn as those rows. Taps are not handled here:
 * articles and tags are posted on the event bus under fixed keys for the screen to act on.
 * setBannerAndTag, setTop and showTop only store values, so nothing changes until the list is
 * notified.
 */
package com.dratavia.wd.pt_discovery.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratavia.wd.R;
import com.dratavia.wd.model.FindResource;
import com.dratavia.wd.model.ResourceBannerAndTag;
import com.dratavia.wd.model.ResourceTag;
import com.sunnybear.library.controller.eventbus.EventBusHelper;
import com.sunnybear.library.view.recycler.BasicViewHolder;
import com.sunnybear.library.view.recycler.adapter.BasicAdapter;
import com.sunnybear.library.view.recycler.adapter.LoadMoreAdapter;

import java.util.List;

/**
 * 精彩推荐：置顶文章（showTop 时占第一行）、横向的热门标签行、文章列表。
 * 列表开头为这两行留的占位项由页面放入。
 */
public class WonderfulAdapter extends LoadMoreAdapter<FindResource, BasicViewHolder> {
    private static final int TYPE_TOP = 1;
    private static final int TYPE_TAG = 2;
    private static final int TYPE_RESOURCE = 3;
    private ResourceBannerAndTag mBannerAndTag;
    private FindResource mTop;
    private boolean isShowTop;

    public WonderfulAdapter(Context context, List<FindResource> list) {
        super(context, list);
    }

    public void setBannerAndTag(ResourceBannerAndTag bannerAndTag) {
        mBannerAndTag = bannerAndTag;
    }

    public void setTop(FindResource top) {
        mTop = top;
    }

    public void showTop(boolean showTop) {
        isShowTop = showTop;
    }

    @Override
    public int getMultiItemViewType(int position) {
        int tagPosition = isShowTop ? 1 : 0;
        // With showTop on, tagPosition is 1, so position 0 is the top row, 1 is the tag strip, and
        // 2 onward are articles. With it off, tagPosition is 0, no position lies below it, and
        // articles start at 1.
        return position < tagPosition ? TYPE_TOP : position == tagPosition ? TYPE_TAG : TYPE_RESOURCE;
    }

    @Override
    public int getLayoutId(int viewType) {
        // The top row and article rows share the article layout. Only the tag strip has its own.
        return viewType == TYPE_TAG ? R.layout.item_wonderful_tags : R.layout.discovery_resource;
    }

    @Override
    public BasicViewHolder getViewHolder(View itemView, int viewType) {
        if (viewType == TYPE_TAG) {
            // The tag layout must have the horizontal RecyclerView as its first child, or this
            // cast fails.
            RecyclerView rv = (RecyclerView) ((ViewGroup) itemView).getChildAt(0);
            rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            itemView.setTag(rv); // the screen moves the list out of the row while it sticks
            return new BasicViewHolder(itemView);
        }
        // Top rows and article rows both get ProductArticleListAdapter's holder, which the cast in
        // onBindItem relies on.
        return new ProductArticleListAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindItem(BasicViewHolder holder, FindResource item, int position) {
        int type = getMultiItemViewType(position);
        if (type == TYPE_TAG) {
            RecyclerView rv = (RecyclerView) holder.itemView.getTag();
            // A new TagAdapter is built on every bind, so tags set after the first draw appear
            // once the row is rebound. A null banner object passes a null list on.
            TagAdapter tags = new TagAdapter(context, mBannerAndTag == null ? null : mBannerAndTag.getTag());
            rv.setAdapter(tags);
            tags.setOnItemClickListener((tag, i) -> EventBusHelper.post(tag, "event_discovery_hot_tag"));
            return;
        }
        // The top row ignores its own list item and draws mTop. With showTop on, setTop must have
        // been called first, or the calls below throw NullPointerException.
        final FindResource resource = type == TYPE_TOP ? mTop : item;
        ProductArticleListAdapter.ViewHolder h = (ProductArticleListAdapter.ViewHolder) holder;
        // Hides the tag name, which ProductArticleListAdapter rows can show.
        h.ll_tag_name.setVisibility(View.GONE);
        h.tv_show_top.setVisibility(resource.isIs_top() ? View.VISIBLE : View.GONE);
        h.view_gray.setVisibility(resource.isIs_show_view() ? View.VISIBLE : View.GONE);
        h.iv_discovery_pic.resize(240, 240);
        h.iv_discovery_pic.setImageURL(resource.getIcon());
        h.tv_discovery_title.setText(resource.getTitle());
        // The final local fixes which resource a tap posts at bind time, so a later setTop does
        // not change it.
        h.itemView.setOnClickListener(v -> EventBusHelper.post(resource, "event_discovery_resource"));
    }

    /**
     * 热门标签
     */
    static class TagAdapter extends BasicAdapter<ResourceTag, BasicViewHolder> {
        TagAdapter(Context context, List<ResourceTag> tags) {
            super(context, tags);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_wonderful_tag;
        }

        @Override
        public BasicViewHolder getViewHolder(View itemView, int viewType) {
            return new BasicViewHolder(itemView);
        }

        /**
         * Each tag row is a bare TextView. The item layout must have a TextView at its root, or
         * the cast below fails.
         */
        @Override
        public void onBindItem(BasicViewHolder holder, ResourceTag tag, int position) {
            ((TextView) holder.itemView).setText(tag.getTag_name());
        }
    }
}
