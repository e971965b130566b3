/*
 * Binds the four view fields of GoodsInfoFunctionAdapter.FunctionViewHolder to the views with
 * matching ids in its row layout, and clears them on unbind. bind has to run before the adapter's
 * onBindItem reads those fields. findRequiredView fails with an error naming the field when an id
 * is missing, so removing one of these ids from the layout breaks binding.
 */
package com.dratavia.wd.pt_companion.goodsmanagement.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dratavia.wd.R;
import com.sunnybear.library.view.image.ImageDraweeView;

public class GoodsInfoFunctionAdapter$FunctionViewHolder$$ViewBinder<T extends GoodsInfoFunctionAdapter.FunctionViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_ability, "field 'tvAbility'");
    target.tvAbility = finder.castView(view, R.id.tv_ability, "field 'tvAbility'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    // The view field is declared as a plain View, so the found view is assigned directly without a
    // castView step.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
  }

  @Override
  public void unbind(T target) {
    target.ivIcon = null;
    target.tvAbility = null;
    target.tvNumber = null;
    target.view = null;
  }
}
