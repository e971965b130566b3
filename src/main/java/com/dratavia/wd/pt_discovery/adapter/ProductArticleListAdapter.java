/*
 * Shows a list of ProductArticle items as rows built from the discovery_resource layout, with
 * BasicAdapter calling the three overrides. getLayoutId picks the layout and getViewHolder wraps a
 * row view in a ViewHolder. onBindItem then fills that holder from one article. The holder's @Bind
 * fields name the views in that layout.
 */
package com.dratavia.wd.pt_discovery.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dratavia.wd.R;
import com.dratavia.wd.model.ProductArticle;
import com.sunnybear.library.view.image.ImageDraweeView;
import com.sunnybear.library.view.recycler.BasicViewHolder;
import com.sunnybear.library.view.recycler.adapter.BasicAdapter;

import java.util.List;

/**
 * 资源
 */
public class ProductArticleListAdapter extends BasicAdapter<ProductArticle, ProductArticleListAdapter.ViewHolder> {

    public ProductArticleListAdapter(Context context, List<ProductArticle> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId(int viewType) {
        // Every viewType gets the same layout, so the viewType argument has no effect.
        return R.layout.discovery_resource;
    }

    @Override
    public ViewHolder getViewHolder(View itemView, int viewType) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindItem(ViewHolder holder, ProductArticle productArticle, int position) {
        // The tag row is hidden on every bind, so this list never shows tags even though the
        // holder keeps its views.
        holder.ll_tag_name.setVisibility(View.GONE);
        // Only the picture and title come from the article. tv_show_top, the three tag views and
        // view_gray are not touched here.
        holder.iv_discovery_pic.resize(240, 240);
        holder.iv_discovery_pic.setImageURL(productArticle.getIcon());
        holder.tv_discovery_title.setText(productArticle.getTitle());
    }

    /**
     * Keeps the nine views of one row. onBindItem uses only the picture, the title and the tag
     * row.
     */
    static class ViewHolder extends BasicViewHolder {
        @Bind(R.id.ll_resource)
        LinearLayout ll_resource;
        @Bind(R.id.iv_discovery_pic)
        ImageDraweeView iv_discovery_pic;
        @Bind(R.id.tv_discovery_title)
        TextView tv_discovery_title;
        @Bind(R.id.ll_tag_name)
        LinearLayout ll_tag_name;
        @Bind(R.id.tv_show_top)
        TextView tv_show_top;
        @Bind(R.id.tv_tag1)
        TextView tv_tag1;
        @Bind(R.id.tv_tag2)
        TextView tv_tag2;
        @Bind(R.id.tv_tag3)
        TextView tv_tag3;
        @Bind(R.id.view_gray)
        View view_gray;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
