/*
 * Attaches ChildManageActivity's eight view fields after the base navigation binder has run,
 * looking up each id and casting it to the field's type. The child-info row and the manage button
 * get debounced listeners that both forward to the activity's onClick, which tells them apart by
 * view id. unbind first lets the base class clear its own fields, then nulls these eight so the
 * activity keeps no references to the views.
 */
package com.dratavia.wd.paibot.manage.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dratavia.wd.R;
import com.dratavia.wd.base.PTNavActivity$$ViewBinder;
import com.sunnybear.library.view.image.ImageDraweeView;

public class ChildManageActivity$$ViewBinder<T extends ChildManageActivity> extends PTNavActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Every lookup here is required: a layout without one of these ids makes binding fail with an
    // error naming the field, and binding stops at that field.
    view = finder.findRequiredView(source, R.id.ll_main, "field 'll_main'");
    target.ll_main = finder.castView(view, R.id.ll_main, "field 'll_main'");
    view = finder.findRequiredView(source, R.id.ll_child_info, "field 'll_child_info' and method 'onClick'");
    target.ll_child_info = finder.castView(view, R.id.ll_child_info, "field 'll_child_info'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_child_icon, "field 'iv_child_icon'");
    target.iv_child_icon = finder.castView(view, R.id.iv_child_icon, "field 'iv_child_icon'");
    view = finder.findRequiredView(source, R.id.tv_child_name, "field 'tv_child_name'");
    target.tv_child_name = finder.castView(view, R.id.tv_child_name, "field 'tv_child_name'");
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tv_account'");
    target.tv_account = finder.castView(view, R.id.tv_account, "field 'tv_account'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'");
    target.tv_sex = finder.castView(view, R.id.tv_sex, "field 'tv_sex'");
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tv_birthday'");
    target.tv_birthday = finder.castView(view, R.id.tv_birthday, "field 'tv_birthday'");
    view = finder.findRequiredView(source, R.id.btn_manage, "field 'btn_manage' and method 'onClick'");
    target.btn_manage = finder.castView(view, R.id.btn_manage, "field 'btn_manage'");
    // Same handler as the child-info row; the debouncing wrapper ignores repeat clicks that arrive
    // in quick succession.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.ll_main = null;
    target.ll_child_info = null;
    target.iv_child_icon = null;
    target.tv_child_name = null;
    target.tv_account = null;
    target.tv_sex = null;
    target.tv_birthday = null;
    target.btn_manage = null;
  }
}
