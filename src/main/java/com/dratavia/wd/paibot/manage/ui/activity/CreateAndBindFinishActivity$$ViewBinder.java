/*
 * Connects CreateAndBindFinishActivity's annotated fields and its click handler to the inflated
 * layout. bind first lets the parent binder fill the base activity's views. It then looks up each
 * required view by id, casts it to the field's type and stores it on the target. Six views get
 * debounced listeners that all forward to the one target.onClick, which tells them apart by view
 * id. unbind undoes the field assignments after the parent's unbind.
 */
package com.dratavia.wd.paibot.manage.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dratavia.wd.R;
import com.dratavia.wd.base.PTNavActivity$$ViewBinder;
import com.sunnybear.library.view.CleanableEditText;
import com.sunnybear.library.view.image.ImageDraweeView;

public class CreateAndBindFinishActivity$$ViewBinder<T extends com.dratavia.wd.paibot.manage.ui.activity.CreateAndBindFinishActivity> extends PTNavActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder,
      final T target,
      final Object source) {
    // Runs the parent binder first so fields declared on the base activity are set before this
    // subclass's views are looked up.
    super.bind(finder, target, source);
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // a layout missing any of these ids stops binding at that view.
    View view = (View) finder.findRequiredView(source, R.id.ll_main, "field 'll_main'");
    target.ll_main = (LinearLayout) finder.castView(view, R.id.ll_main, "field 'll_main'");
    // This view is both stored in a field and given a click listener, which is why the description
    // names the field and the method.
    view = (View) finder.findRequiredView(source, R.id.rl_bind_list_icon, "field 'rl_bind_list_icon' and method 'onClick'");
    target.rl_bind_list_icon = (RelativeLayout) finder.castView(view, R.id.rl_bind_list_icon, "field 'rl_bind_list_icon'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        // The debouncing listener drops a further click that arrives while an earlier one is still
        // being handled, so a quick double tap reaches onClick only once.
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.iv_bind_list_icon, "field 'iv_bind_list_icon'");
    target.iv_bind_list_icon = (ImageDraweeView) finder.castView(view, R.id.iv_bind_list_icon, "field 'iv_bind_list_icon'");
    view = (View) finder.findRequiredView(source, R.id.iv_bind_list_add_icon, "field 'iv_bind_list_add_icon'");
    target.iv_bind_list_add_icon = (ImageDraweeView) finder.castView(view, R.id.iv_bind_list_add_icon, "field 'iv_bind_list_add_icon'");
    view = (View) finder.findRequiredView(source, R.id.iv_bind_list_camera_icon, "field 'iv_bind_list_camera_icon'");
    target.iv_bind_list_camera_icon = (ImageDraweeView) finder.castView(view, R.id.iv_bind_list_camera_icon, "field 'iv_bind_list_camera_icon'");
    // The nickname field and the four text views below are what checkInfo reads back when Finish
    // is pressed.
    view = (View) finder.findRequiredView(source, R.id.et_nickname, "field 'et_nickname'");
    target.et_nickname = (CleanableEditText) finder.castView(view, R.id.et_nickname, "field 'et_nickname'");
    view = (View) finder.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'");
    target.tv_sex = (TextView) finder.castView(view, R.id.tv_sex, "field 'tv_sex'");
    view = (View) finder.findRequiredView(source, R.id.tv_birthday, "field 'tv_birthday'");
    target.tv_birthday = (TextView) finder.castView(view, R.id.tv_birthday, "field 'tv_birthday'");
    view = (View) finder.findRequiredView(source, R.id.tv_height, "field 'tv_height'");
    target.tv_height = (TextView) finder.castView(view, R.id.tv_height, "field 'tv_height'");
    view = (View) finder.findRequiredView(source, R.id.tv_weight, "field 'tv_weight'");
    target.tv_weight = (TextView) finder.castView(view, R.id.tv_weight, "field 'tv_weight'");
    view = (View) finder.findRequiredView(source, R.id.btn_finish, "field 'btn_finish' and method 'onClick'");
    target.btn_finish = (LinearLayout) finder.castView(view, R.id.btn_finish, "field 'btn_finish'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The four row containers rl_sex, rl_birthday, rl_height and rl_weight are only wired for
    // clicks, and no field keeps a reference to them.
    view = (View) finder.findRequiredView(source, R.id.rl_sex, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.rl_birthday, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.rl_height, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.rl_weight, "method 'onClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Clears only the eleven fields this binder set; the click listeners stay attached to their
    // views.
    super.unbind(target);
    target.ll_main = null;
    target.rl_bind_list_icon = null;
    target.iv_bind_list_icon = null;
    target.iv_bind_list_add_icon = null;
    target.iv_bind_list_camera_icon = null;
    target.et_nickname = null;
    target.tv_sex = null;
    target.tv_birthday = null;
    target.tv_height = null;
    target.tv_weight = null;
    target.btn_finish = null;
  }
}
