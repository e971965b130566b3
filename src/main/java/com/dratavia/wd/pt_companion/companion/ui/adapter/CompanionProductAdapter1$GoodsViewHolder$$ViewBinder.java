/*
 * Fills the three view fields of CompanionProductAdapter1.GoodsViewHolder from an item layout and
 * clears them again in unbind.
 */
package com.dratavia.wd.pt_companion.companion.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dratavia.wd.R;

public class CompanionProductAdapter1$GoodsViewHolder$$ViewBinder<T extends CompanionProductAdapter1.GoodsViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, naming the quoted field, if the layout lacks the id, so all
        // three ids must exist in the item layout.
        view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
        target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
        view = finder.findRequiredView(source, R.id.iv_good_icon, "field 'ivGoodIcon'");
        target.ivGoodIcon = finder.castView(view, R.id.iv_good_icon, "field 'ivGoodIcon'");
        view = finder.findRequiredView(source, R.id.tv_good_name, "field 'tvGoodName'");
        target.tvGoodName = finder.castView(view, R.id.tv_good_name, "field 'tvGoodName'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields in unbind drops the holder's references to its views.
        target.llContent = null;
        target.ivGoodIcon = null;
        target.tvGoodName = null;
    }
}
