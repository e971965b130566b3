/*
 * Binds the five views of the Bluetooth result screen into the activity's fields through
 * ButterKnife, after the parent binder has bound its own views, and clears them again on unbind.
 */
package com.dratavia.wd.bracelet.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.dratavia.wd.R;
import com.dratavia.wd.base.PTNavActivity$$ViewBinder;

public class BluetoothResultActivity$$ViewBinder<T extends BluetoothResultActivity> extends PTNavActivity$$ViewBinder<T> {
  /**
   * Each view is looked up by id with findRequiredView, which throws with the quoted field
   * description if the layout lacks that id, then cast to the field's declared type; the super
   * call runs first so the navigation views are bound before these.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.layout_connect, "field 'layout_connect'");
    target.layout_connect = finder.castView(view, R.id.layout_connect, "field 'layout_connect'");
    view = finder.findRequiredView(source, R.id.layout_next_step, "field 'layout_next_step'");
    target.layout_next_step = finder.castView(view, R.id.layout_next_step, "field 'layout_next_step'");
    view = finder.findRequiredView(source, R.id.tv_connect_tip, "field 'tv_connect_tip'");
    target.tv_connect_tip = finder.castView(view, R.id.tv_connect_tip, "field 'tv_connect_tip'");
    view = finder.findRequiredView(source, R.id.tv_describe, "field 'tv_describe'");
    target.tv_describe = finder.castView(view, R.id.tv_describe, "field 'tv_describe'");
    view = finder.findRequiredView(source, R.id.iv_next_tip, "field 'iv_next_tip'");
    target.iv_next_tip = finder.castView(view, R.id.iv_next_tip, "field 'iv_next_tip'");
  }

  /**
   * Nulls every field set in bind, after the parent clears its own, so the activity keeps no view
   * references once unbound.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.layout_connect = null;
    target.layout_next_step = null;
    target.tv_connect_tip = null;
    target.tv_describe = null;
    target.iv_next_tip = null;
  }
}
