/*
 * Binds the eight views of the firmware update screen into the activity's fields through
 * ButterKnife, on top of the views the navigation base binder handles, and clears them on unbind.
 */
package com.dratavia.wd.bracelet.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.dratavia.wd.R;
import com.dratavia.wd.base.PTNavActivity$$ViewBinder;

public class FirmwareUpdateActivity$$ViewBinder<T extends FirmwareUpdateActivity> extends PTNavActivity$$ViewBinder<T> {
  /**
   * Looks up each required view by id, throwing with the quoted field description if the layout
   * lacks it, and casts it to the field type; super.bind runs first so the base fields exist
   * before these.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ll_main, "field 'll_main'");
    target.ll_main = finder.castView(view, R.id.ll_main, "field 'll_main'");
    view = finder.findRequiredView(source, R.id.tv_current_version, "field 'tv_current_version'");
    target.tv_current_version = finder.castView(view, R.id.tv_current_version, "field 'tv_current_version'");
    view = finder.findRequiredView(source, R.id.ll_update, "field 'll_update'");
    target.ll_update = finder.castView(view, R.id.ll_update, "field 'll_update'");
    view = finder.findRequiredView(source, R.id.view0, "field 'view0'");
    // view0 is declared as a plain View, so it is assigned without a cast.
    target.view0 = view;
    view = finder.findRequiredView(source, R.id.tv_latest_version, "field 'tv_latest_version'");
    target.tv_latest_version = finder.castView(view, R.id.tv_latest_version, "field 'tv_latest_version'");
    view = finder.findRequiredView(source, R.id.tv_version_size, "field 'tv_version_size'");
    target.tv_version_size = finder.castView(view, R.id.tv_version_size, "field 'tv_version_size'");
    view = finder.findRequiredView(source, R.id.tv_update_info, "field 'tv_update_info'");
    target.tv_update_info = finder.castView(view, R.id.tv_update_info, "field 'tv_update_info'");
    view = finder.findRequiredView(source, R.id.btn_upgrade, "field 'btn_upgrade'");
    target.btn_upgrade = finder.castView(view, R.id.btn_upgrade, "field 'btn_upgrade'");
  }

  /**
   * Clears every field set in bind after the parent clears its own, so the activity keeps no stale
   * view references.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.ll_main = null;
    target.tv_current_version = null;
    target.ll_update = null;
    target.view0 = null;
    target.tv_latest_version = null;
    target.tv_version_size = null;
    target.tv_update_info = null;
    target.btn_upgrade = null;
  }
}
