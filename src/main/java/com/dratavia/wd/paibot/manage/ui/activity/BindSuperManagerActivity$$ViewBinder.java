/*
 * Wires BindSuperManagerActivity's views after its layout is inflated. super.bind runs first so
 * the base navigation views are set. Then each of the six fields is looked up by id and cast to
 * its declared type. The identity label and the submit button get debounced listeners that both
 * call the activity's single onClick, which tells them apart by view id. unbind lets the base
 * class clear its fields, then nulls these six.
 */
package com.dratavia.wd.paibot.manage.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dratavia.wd.R;
import com.dratavia.wd.base.PTNavActivity$$ViewBinder;
import com.sunnybear.library.view.CleanableEditText;
import com.sunnybear.library.view.image.ImageDraweeView;

public class BindSuperManagerActivity$$ViewBinder<T extends BindSuperManagerActivity> extends PTNavActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error built from the quoted description when the layout lacks
    // this id, so every id bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.iv_child_icon, "field 'iv_child_icon'");
    target.iv_child_icon = finder.castView(view, R.id.iv_child_icon, "field 'iv_child_icon'");
    view = finder.findRequiredView(source, R.id.tv_child_name, "field 'tv_child_name'");
    target.tv_child_name = finder.castView(view, R.id.tv_child_name, "field 'tv_child_name'");
    view = finder.findRequiredView(source, R.id.et_nickname, "field 'et_nickname'");
    target.et_nickname = finder.castView(view, R.id.et_nickname, "field 'et_nickname'");
    view = finder.findRequiredView(source, R.id.tv_identity, "field 'tv_identity' and method 'onClick'");
    target.tv_identity = finder.castView(view, R.id.tv_identity, "field 'tv_identity'");
    // The debouncing wrapper ignores repeat clicks that arrive in quick succession, so a fast
    // double tap does not reach onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_identity, "field 'iv_identity'");
    target.iv_identity = finder.castView(view, R.id.iv_identity, "field 'iv_identity'");
    view = finder.findRequiredView(source, R.id.btn_super_manager, "field 'btn_super_manager' and method 'onClick'");
    target.btn_super_manager = finder.castView(view, R.id.btn_super_manager, "field 'btn_super_manager'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.iv_child_icon = null;
    target.tv_child_name = null;
    target.et_nickname = null;
    target.tv_identity = null;
    target.iv_identity = null;
    target.btn_super_manager = null;
  }
}
