/*
 * Attaches the eight views of a coupon row to its holder's fields by id, and unbind sets each
 * field back to null. Every lookup is required, so the row layout must contain all eight ids. A
 * missing id makes binding fail, and the error message names the field.
 */
package com.dratavia.wd.pt_store.coupon.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dratavia.wd.R;

public class MyCouponAdapter$MyCouponListHolder$$ViewBinder<T extends com.dratavia.wd.pt_store.coupon.ui.adapter.MyCouponAdapter.MyCouponListHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // btn_no_need and btn_need share a slot in the row; the adapter shows one of them and hides
    // the other.
    view = finder.findRequiredView(source, R.id.btn_no_need, "field 'btn_no_need'");
    target.btn_no_need = finder.castView(view, R.id.btn_no_need, "field 'btn_no_need'");
    view = finder.findRequiredView(source, R.id.btn_need, "field 'btn_need'");
    target.btn_need = finder.castView(view, R.id.btn_need, "field 'btn_need'");
    // tv_num, tv_enough and ll_more must be in the layout even for the no-coupon row, where the
    // adapter hides them.
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
    target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_enough, "field 'tv_enough'");
    target.tv_enough = finder.castView(view, R.id.tv_enough, "field 'tv_enough'");
    view = finder.findRequiredView(source, R.id.ll_more, "field 'll_more'");
    target.ll_more = finder.castView(view, R.id.ll_more, "field 'll_more'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_range, "field 'tv_range'");
    target.tv_range = finder.castView(view, R.id.tv_range, "field 'tv_range'");
  }

  /**
   * Clears every bound field so the holder no longer references the row's views.
   */
  @Override public void unbind(T target) {
    target.btn_no_need = null;
    target.btn_need = null;
    target.tv_num = null;
    target.tv_content = null;
    target.tv_enough = null;
    target.ll_more = null;
    target.tv_time = null;
    target.tv_range = null;
  }
}
