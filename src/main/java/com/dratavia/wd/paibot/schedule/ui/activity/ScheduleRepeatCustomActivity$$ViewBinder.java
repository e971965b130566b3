/*
 * Binds ScheduleRepeatCustomActivity's interval text, end-date text, end-date row, end-time toggle
 * image and summary text to its fields. Clicks on the end-date row, the toggle image and the
 * interval row all go through debouncing listeners to the activity's onClick. The interval row
 * gets a listener but is not stored. unbind nulls the five stored fields after the parent unbind.
 */
package com.dratavia.wd.paibot.schedule.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dratavia.wd.R;
import com.dratavia.wd.base.PTNavActivity$$ViewBinder;

public class ScheduleRepeatCustomActivity$$ViewBinder<T extends ScheduleRepeatCustomActivity> extends PTNavActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.tv_repeat, "field 'tvRepeat'");
    target.tvRepeat = finder.castView(view, R.id.tv_repeat, "field 'tvRepeat'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    // rlDate is both stored and clicked. The activity sets this row to GONE when no end time is
    // set, which also stops it from receiving clicks.
    view = finder.findRequiredView(source, R.id.rl_date, "field 'rlDate' and method 'onClick'");
    target.rlDate = finder.castView(view, R.id.rl_date, "field 'rlDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_notice, "field 'ivNotice' and method 'onClick'");
    target.ivNotice = finder.castView(view, R.id.iv_notice, "field 'ivNotice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_custom_content, "field 'tvCustomContent'");
    target.tvCustomContent = finder.castView(view, R.id.tv_custom_content, "field 'tvCustomContent'");
    // The interval row is not kept as a field; its only role is to open the day-interval picker
    // through onClick.
    view = finder.findRequiredView(source, R.id.rl_repeat_rate, "method 'onClick'");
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
    target.tvRepeat = null;
    target.tvDate = null;
    target.rlDate = null;
    target.ivNotice = null;
    target.tvCustomContent = null;
  }
}
