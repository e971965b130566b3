/*
 * Binds the container, icon and name views of one goods grid cell into a GoodsViewHolder, and sets
 * them back to null on unbind so the holder stops referring to the views.
 */
package com.dratavia.wd.pt_companion.companion.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dratavia.wd.R;

public class CompanionProductAdapter$GoodsViewHolder$$ViewBinder<T extends CompanionProductAdapter.GoodsViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // Each view must exist in the cell layout, and the quoted field name appears in the error
        // when one is missing.
        view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
        target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
        view = finder.findRequiredView(source, R.id.iv_good_icon, "field 'ivGoodIcon'");
        target.ivGoodIcon = finder.castView(view, R.id.iv_good_icon, "field 'ivGoodIcon'");
        view = finder.findRequiredView(source, R.id.tv_good_name, "field 'tvGoodName'");
        target.tvGoodName = finder.castView(view, R.id.tv_good_name, "field 'tvGoodName'");
    }

    @Override
    public void unbind(T target) {

        target.llContent = null;
        target.ivGoodIcon = null;
        target.tvGoodName = null;
    }
}
