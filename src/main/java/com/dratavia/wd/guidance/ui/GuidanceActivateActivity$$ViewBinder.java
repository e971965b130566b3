/*
 * Binds GuidanceActivateActivity's views: it looks up the required WebView for wv_activate and
 * routes clicks on ll_continue and ll_cancel to target.onClick through debouncing listeners;
 * unbind clears the field.
 */
package com.dratavia.wd.guidance.ui;

import android.view.View;

import com.dratavia.wd.R;

public class GuidanceActivateActivity$$ViewBinder<T extends com.dratavia.wd.guidance.ui.GuidanceActivateActivity> extends com.dratavia.wd.base.PTWDActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // The superclass binds the PTWDActivity views first.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.wv_activate, "field 'wv_activate'");
    target.wv_activate = finder.castView(view, R.id.wv_activate, "field 'wv_activate'");
    // findRequiredView throws if the id is absent from the layout, and the string names the member
    // in that error.
    view = finder.findRequiredView(source, R.id.ll_continue, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_cancel, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the field is nulled; the click listeners stay on the views.
    target.wv_activate = null;
  }
}
