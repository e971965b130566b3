/*
 * Binds the nine view fields of GoodsListAdapter.GoodsInfoListViewHoider to views in the goods
 * detail item layout, and sets them back to null on unbind. Each field goes through two checks.
 * findRequiredView fails with an error naming the field if the id is absent, and castView fails if
 * the found view is not of the field's declared type. The holder has to be bound before
 * onBindItemViewHolder reads these fields.
 */
package com.dratavia.wd.pt_companion.goodsmanagement.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dratavia.wd.R;
import com.sunnybear.library.view.image.ImageDraweeView;

public class GoodsListAdapter$GoodsInfoListViewHoider$$ViewBinder<T extends GoodsListAdapter.GoodsInfoListViewHoider> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.idv_product_bg, "field 'idv_product_bg'");
    target.idv_product_bg = finder.castView(view, R.id.idv_product_bg, "field 'idv_product_bg'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tv_product_name'");
    target.tv_product_name = finder.castView(view, R.id.tv_product_name, "field 'tv_product_name'");
    view = finder.findRequiredView(source, R.id.fl_main, "field 'fl_main'");
    target.fl_main = finder.castView(view, R.id.fl_main, "field 'fl_main'");
    view = finder.findRequiredView(source, R.id.tv_product_desc, "field 'tv_product_desc'");
    target.tv_product_desc = finder.castView(view, R.id.tv_product_desc, "field 'tv_product_desc'");
    // iv_icon is declared as ImageDraweeView in the holder, so the view with this id in the layout
    // must be of that type for the cast to succeed.
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'");
    target.iv_icon = finder.castView(view, R.id.iv_icon, "field 'iv_icon'");
    view = finder.findRequiredView(source, R.id.rl_product_bg_mask, "field 'rl_product_bg_mask'");
    target.rl_product_bg_mask = finder.castView(view, R.id.rl_product_bg_mask, "field 'rl_product_bg_mask'");
    view = finder.findRequiredView(source, R.id.ll_function, "field 'll_function'");
    target.ll_function = finder.castView(view, R.id.ll_function, "field 'll_function'");
    view = finder.findRequiredView(source, R.id.iv_delete_icon, "field 'iv_delete_icon'");
    target.iv_delete_icon = finder.castView(view, R.id.iv_delete_icon, "field 'iv_delete_icon'");
    view = finder.findRequiredView(source, R.id.tv_activation, "field 'tv_activation'");
    target.tv_activation = finder.castView(view, R.id.tv_activation, "field 'tv_activation'");
  }

  /**
   * Clears each field so the holder no longer references the layout's views; reading a field after
   * this gives null.
   */
  @Override
  public void unbind(T target) {
    target.idv_product_bg = null;
    target.tv_product_name = null;
    target.fl_main = null;
    target.tv_product_desc = null;
    target.iv_icon = null;
    target.rl_product_bg_mask = null;
    target.ll_function = null;
    target.iv_delete_icon = null;
    target.tv_activation = null;
  }
}
