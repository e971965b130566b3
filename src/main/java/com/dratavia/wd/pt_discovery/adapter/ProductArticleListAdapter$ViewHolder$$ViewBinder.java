/*
 * Binds each view of a ProductArticleListAdapter.ViewHolder to its view in the row layout through
 * ButterKnife, and clears those references again. bind looks up each of the nine ids under source
 * with findRequiredView and casts it to the field's type. A layout that lacks any of these ids, or
 * holds a view of another type, makes bind fail instead of leaving a field null. unbind sets the
 * same nine fields back to null so the holder no longer points at its views.
 */
package com.dratavia.wd.pt_discovery.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dratavia.wd.R;
import com.sunnybear.library.view.image.ImageDraweeView;

public class ProductArticleListAdapter$ViewHolder$$ViewBinder<T extends ProductArticleListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each pair of lines finds a view and then stores it
        // in its field.
        View view;
        // The description string names the field in the error that ButterKnife raises when the id
        // is missing or the cast fails.
        view = finder.findRequiredView(source, R.id.ll_resource, "field 'll_resource'");
        target.ll_resource = (LinearLayout) finder.castView(view, R.id.ll_resource, "field 'll_resource'");
        view = finder.findRequiredView(source, R.id.iv_discovery_pic, "field 'iv_discovery_pic'");
        target.iv_discovery_pic = (ImageDraweeView) finder.castView(view, R.id.iv_discovery_pic, "field 'iv_discovery_pic'");
        view = finder.findRequiredView(source, R.id.tv_discovery_title, "field 'tv_discovery_title'");
        target.tv_discovery_title = (TextView) finder.castView(view, R.id.tv_discovery_title, "field 'tv_discovery_title'");
        view = finder.findRequiredView(source, R.id.ll_tag_name, "field 'll_tag_name'");
        target.ll_tag_name = (LinearLayout) finder.castView(view, R.id.ll_tag_name, "field 'll_tag_name'");
        view = finder.findRequiredView(source, R.id.tv_show_top, "field 'tv_show_top'");
        target.tv_show_top = (TextView) finder.castView(view, R.id.tv_show_top, "field 'tv_show_top'");
        view = finder.findRequiredView(source, R.id.tv_tag1, "field 'tv_tag1'");
        target.tv_tag1 = (TextView) finder.castView(view, R.id.tv_tag1, "field 'tv_tag1'");
        view = finder.findRequiredView(source, R.id.tv_tag2, "field 'tv_tag2'");
        target.tv_tag2 = (TextView) finder.castView(view, R.id.tv_tag2, "field 'tv_tag2'");
        view = finder.findRequiredView(source, R.id.tv_tag3, "field 'tv_tag3'");
        target.tv_tag3 = (TextView) finder.castView(view, R.id.tv_tag3, "field 'tv_tag3'");
        // view_gray is declared as a plain View, so it is stored without a cast.
        view = finder.findRequiredView(source, R.id.view_gray, "field 'view_gray'");
        target.view_gray = view;
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is cleared here, in the same order.
        target.ll_resource = null;
        target.iv_discovery_pic = null;
        target.tv_discovery_title = null;
        target.ll_tag_name = null;
        target.tv_show_top = null;
        target.tv_tag1 = null;
        target.tv_tag2 = null;
        target.tv_tag3 = null;
        target.view_gray = null;
    }
}
