/*
 * Fills the coupon row holder's seven view fields by looking each id up in the row view and
 * casting it to the field's type. unbind sets the same seven fields back to null.
 */
package com.dratavia.wd.pt_me.cardbag.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dratavia.wd.R;

/**
 * This binder has no parent binder to call, unlike the activity's, because the holder's views all
 * come from its own row layout.
 */
public class CouponListAdapter$CouponInfoViewHolder$$ViewBinder<T extends com.dratavia.wd.pt_me.cardbag.adapter.CouponListAdapter.CouponInfoViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // A missing id makes findRequiredView throw an exception naming the field, so a layout without
    // one of these views fails when the row is bound, not later when the field is used.
    view = finder.findRequiredView(source, R.id.fl_bg, "field 'fl_bg'");
    target.fl_bg = finder.castView(view, R.id.fl_bg, "field 'fl_bg'");
    view = finder.findRequiredView(source, R.id.tv_full, "field 'tv_full'");
    target.tv_full = finder.castView(view, R.id.tv_full, "field 'tv_full'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_subtitle, "field 'tv_subtitle'");
    target.tv_subtitle = finder.castView(view, R.id.tv_subtitle, "field 'tv_subtitle'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tv_desc'");
    target.tv_desc = finder.castView(view, R.id.tv_desc, "field 'tv_desc'");
    view = finder.findRequiredView(source, R.id.iv_tag, "field 'iv_tag'");
    target.iv_tag = finder.castView(view, R.id.iv_tag, "field 'iv_tag'");
  }

  /**
   * Clearing the fields releases the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.fl_bg = null;
    target.tv_full = null;
    target.tv_type = null;
    target.tv_title = null;
    target.tv_subtitle = null;
    target.tv_desc = null;
    target.iv_tag = null;
  }
}
