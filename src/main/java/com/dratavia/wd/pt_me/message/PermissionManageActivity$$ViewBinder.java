/*
 * Wires the message-detail screen's views to its fields and routes clicks on the agree and refuse
 * buttons to the activity. bind runs the parent binder first, then looks up each view by id, casts
 * it and stores it on the target. unbind clears the same fields after the parent's unbind.
 */
package com.dratavia.wd.pt_me.message;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dratavia.wd.R;
import com.dratavia.wd.base.PTNavActivity$$ViewBinder;
import com.sunnybear.library.view.image.ImageDraweeView;

public class PermissionManageActivity$$ViewBinder<T extends PermissionManageActivity> extends PTNavActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder goes first so the navigation views it owns are bound before this screen's
    // views.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails at bind time if the layout lacks the id; the description string is
    // used in that error message.
    view = finder.findRequiredView(source, R.id.iv_child, "field 'iv_child'");
    target.iv_child = finder.castView(view, R.id.iv_child, "field 'iv_child'");
    view = finder.findRequiredView(source, R.id.iv_parent, "field 'iv_parent'");
    target.iv_parent = finder.castView(view, R.id.iv_parent, "field 'iv_parent'");
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tv_message'");
    target.tv_message = finder.castView(view, R.id.tv_message, "field 'tv_message'");
    view = finder.findRequiredView(source, R.id.tv_time_from, "field 'tv_time_from'");
    target.tv_time_from = finder.castView(view, R.id.tv_time_from, "field 'tv_time_from'");
    // The description mentions both the field and the method, because this view also gets the
    // click listener below.
    view = finder.findRequiredView(source, R.id.btn_refuse, "field 'btn_refuse' and method 'onClick'");
    target.btn_refuse = finder.castView(view, R.id.btn_refuse, "field 'btn_refuse'");
    // DebouncingOnClickListener filters rapid repeat clicks, so a double tap does not send two
    // permission requests through onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_agree, "field 'btn_agree' and method 'onClick'");
    target.btn_agree = finder.castView(view, R.id.btn_agree, "field 'btn_agree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_operated and ll_select_panel get no listener; the activity only switches their
    // visibility and text.
    view = finder.findRequiredView(source, R.id.btn_operated, "field 'btn_operated'");
    target.btn_operated = finder.castView(view, R.id.btn_operated, "field 'btn_operated'");
    view = finder.findRequiredView(source, R.id.ll_select_panel, "field 'll_select_panel'");
    target.ll_select_panel = finder.castView(view, R.id.ll_select_panel, "field 'll_select_panel'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields this binder set are nulled here; the parent clears its own.
    super.unbind(target);

    target.iv_child = null;
    target.iv_parent = null;
    target.tv_message = null;
    target.tv_time_from = null;
    target.btn_refuse = null;
    target.btn_agree = null;
    target.btn_operated = null;
    target.ll_select_panel = null;
  }
}
