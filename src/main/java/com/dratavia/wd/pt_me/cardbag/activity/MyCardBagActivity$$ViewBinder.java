/*
 * Looks up the card bag screen's coupon list, tab labels and empty-state views by id in the given
 * source and assigns them to the activity's fields. It also routes taps on both tab containers to
 * the activity's onClick. bind runs the parent binder first, so the inherited navigation views are
 * set before these. unbind clears only the five fields this class set, after the parent clears its
 * own.
 */
package com.dratavia.wd.pt_me.cardbag.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dratavia.wd.R;

public class MyCardBagActivity$$ViewBinder<T extends com.dratavia.wd.pt_me.cardbag.activity.MyCardBagActivity> extends com.dratavia.wd.base.PTNavActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Parent bindings come first so the fields inherited from the navigation base activity are
    // filled before this screen's own views.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an exception that names the field when the layout lacks this id,
    // so a renamed or removed view shows up at bind time.
    view = finder.findRequiredView(source, R.id.rv_coupon_list, "field 'rv_coupon_list'");
    target.rv_coupon_list = finder.castView(view, R.id.rv_coupon_list, "field 'rv_coupon_list'");
    view = finder.findRequiredView(source, R.id.tv_tab0, "field 'tv_tab0'");
    target.tv_tab0 = finder.castView(view, R.id.tv_tab0, "field 'tv_tab0'");
    view = finder.findRequiredView(source, R.id.tv_tab1, "field 'tv_tab1'");
    target.tv_tab1 = finder.castView(view, R.id.tv_tab1, "field 'tv_tab1'");
    view = finder.findRequiredView(source, R.id.rl_no_data, "field 'rl_no_data'");
    target.rl_no_data = finder.castView(view, R.id.rl_no_data, "field 'rl_no_data'");
    view = finder.findRequiredView(source, R.id.tv_empty_message, "field 'tv_empty_message'");
    target.tv_empty_message = finder.castView(view, R.id.tv_empty_message, "field 'tv_empty_message'");
    // The tab containers are never stored in fields; only their click listeners are set, which is
    // why unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rl_tab0, "method 'onClick'");
    // The debouncing wrapper drops a second tap that arrives right after the first, so one quick
    // double tap does not trigger two tab refreshes.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_tab1, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.rv_coupon_list = null;
    target.tv_tab0 = null;
    target.tv_tab1 = null;
    target.rl_no_data = null;
    target.tv_empty_message = null;
  }
}
