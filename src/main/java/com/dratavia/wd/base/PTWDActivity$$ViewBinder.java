/*
 * Finds navigation_bar in the activity's views and assigns it to the screen, failing when the view
 * is missing. unbind clears the field. PTNavActivity's binder builds on this one to add the
 * load-state view.
 */
package com.dratavia.wd.base;

import android.view.View;

import butterknife.ButterKnife;

import com.dratavia.wd.R;

/**
 * Binds the navigation bar that PTWDActivity places above every screen's layout.
 */
public class PTWDActivity$$ViewBinder<T extends PTWDActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.navigation_bar, "field 'navigation_bar'");
    target.navigation_bar = finder.castView(view, R.id.navigation_bar, "field 'navigation_bar'");
  }

  @Override public void unbind(T target) {
    target.navigation_bar = null;
  }
}
