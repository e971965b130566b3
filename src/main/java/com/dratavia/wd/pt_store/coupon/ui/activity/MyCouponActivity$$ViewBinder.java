/*
 * Binds the coupon screen's list, total text and submit row to the activity's fields after the
 * navigation bindings of its parent. It sends debounced clicks on the submit row to the activity's
 * onClick. unbind clears the same three fields.
 */
package com.dratavia.wd.pt_store.coupon.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dratavia.wd.R;

public class MyCouponActivity$$ViewBinder<T extends com.dratavia.wd.pt_store.coupon.ui.activity.MyCouponActivity> extends com.dratavia.wd.base.PTNavActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent bindings run first, so the navigation views are bound before this screen's own
    // views.
    super.bind(finder, target, source);

    View view;
    // A required lookup fails when the layout lacks the id, and its message names the field.
    view = finder.findRequiredView(source, R.id.rv_coupon, "field 'rv_coupon'");
    target.rv_coupon = finder.castView(view, R.id.rv_coupon, "field 'rv_coupon'");
    view = finder.findRequiredView(source, R.id.tv_sum, "field 'tv_sum'");
    target.tv_sum = finder.castView(view, R.id.tv_sum, "field 'tv_sum'");
    view = finder.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'onClick'");
    target.ll_submit = finder.castView(view, R.id.ll_submit, "field 'll_submit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Setting the fields to null drops the activity's references to the views after unbinding.
    target.rv_coupon = null;
    target.tv_sum = null;
    target.ll_submit = null;
  }
}
