package com.dratavia.wd.base;

import android.view.View;

import butterknife.ButterKnife;

import com.dratavia.wd.R;

/**
 * Binds the load-state view PTNavActivity places over every screen's layout, after the
 * navigation bar.
 */
public class PTNavActivity$$ViewBinder<T extends PTNavActivity> extends PTWDActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.load_state_view, "field 'loadState'");
    target.loadState = finder.castView(view, R.id.load_state_view, "field 'loadState'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.loadState = null;
  }
}
