/*
 * Wires ScheduleRepeatActivity's layout to its fields and its click handler. bind first lets the
 * parent binder bind its own views. It then looks up the six check-mark images and the
 * custom-content text by id and stores them on the activity. Finally it gives each of the six
 * option rows a debouncing click listener, and every listener forwards to the activity's single
 * onClick. unbind calls the parent unbind and then nulls the seven stored fields; the row
 * listeners are left on the views.
 */
package com.dratavia.wd.paibot.schedule.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dratavia.wd.R;
import com.dratavia.wd.base.PTNavActivity$$ViewBinder;

public class ScheduleRepeatActivity$$ViewBinder<T extends ScheduleRepeatActivity> extends PTNavActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs before the screen's own lookups, and unbind keeps the same order by
    // also calling the parent first.
    super.bind(finder, target, source);
    View view;
    // findRequiredView throws, naming the quoted field, when the id is missing from the layout, so
    // a removed or renamed view fails at bind time instead of leaving a null field to crash later.
    view = finder.findRequiredView(source, R.id.iv_no_repeat, "field 'ivNoRepeat'");
    target.ivNoRepeat = finder.castView(view, R.id.iv_no_repeat, "field 'ivNoRepeat'");
    view = finder.findRequiredView(source, R.id.iv_day_repeat, "field 'ivDayRepeat'");
    target.ivDayRepeat = finder.castView(view, R.id.iv_day_repeat, "field 'ivDayRepeat'");
    view = finder.findRequiredView(source, R.id.iv_week_repeat, "field 'ivWeekRepeat'");
    target.ivWeekRepeat = finder.castView(view, R.id.iv_week_repeat, "field 'ivWeekRepeat'");
    view = finder.findRequiredView(source, R.id.iv_month_repeat, "field 'ivMonthRepeat'");
    target.ivMonthRepeat = finder.castView(view, R.id.iv_month_repeat, "field 'ivMonthRepeat'");
    view = finder.findRequiredView(source, R.id.iv_year_repeat, "field 'ivYearRepeat'");
    target.ivYearRepeat = finder.castView(view, R.id.iv_year_repeat, "field 'ivYearRepeat'");
    view = finder.findRequiredView(source, R.id.iv_custom_repeat, "field 'ivCustomRepeat'");
    target.ivCustomRepeat = finder.castView(view, R.id.iv_custom_repeat, "field 'ivCustomRepeat'");
    view = finder.findRequiredView(source, R.id.tv_custom_content, "field 'tvCustomContent'");
    target.tvCustomContent = finder.castView(view, R.id.tv_custom_content, "field 'tvCustomContent'");
    // The six rows are listened to but not stored, and onClick tells them apart by view id. The
    // debouncing listener drops clicks that arrive in quick succession after one has fired, so a
    // fast double tap does not run the selection twice.
    view = finder.findRequiredView(source, R.id.rl_no_repeat, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_day_repeat, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_week_repeat, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_month_repeat, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_year_repeat, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_custom_repeat, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    // Only the fields are cleared here; the row listeners still reference the target for as long
    // as the views themselves are alive.
    target.ivNoRepeat = null;
    target.ivDayRepeat = null;
    target.ivWeekRepeat = null;
    target.ivMonthRepeat = null;
    target.ivYearRepeat = null;
    target.ivCustomRepeat = null;
    target.tvCustomContent = null;
  }
}
