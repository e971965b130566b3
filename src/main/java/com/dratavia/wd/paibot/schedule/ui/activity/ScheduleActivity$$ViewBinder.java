/*
 * Binds the schedule screen's list and pull-to-refresh views by resource id, after the parent
 * binder has bound its own views, and sends taps on the fab view through a debouncing listener to
 * the activity's onClick. unbind clears the two view fields after the parent unbind.
 */
package com.dratavia.wd.paibot.schedule.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dratavia.wd.R;
import com.dratavia.wd.base.PTNavActivity$$ViewBinder;
import com.dratavia.wd.widgets.PTItemDeleteRecyclerView;
import com.sunnybear.library.view.PullToRefreshLayout;

public class ScheduleActivity$$ViewBinder<T extends ScheduleActivity> extends PTNavActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binds its views first, so fields it owns are set before this class binds its own.
    super.bind(finder, target, source);

    View view;
    // A required lookup, so a layout that lacks this id fails during binding instead of leaving
    // the field null.
    view = finder.findRequiredView(source, R.id.rv_schedules, "field 'rvSchedules'");
    target.rvSchedules = finder.castView(view, R.id.rv_schedules, "field 'rvSchedules'");
    view = finder.findRequiredView(source, R.id.ptl_refresh, "field 'ptlRefresh'");
    target.ptlRefresh = finder.castView(view, R.id.ptl_refresh, "field 'ptlRefresh'");
    view = finder.findRequiredView(source, R.id.fab, "method 'onClick'");
    // The debouncing listener drops rapid repeat taps, so one quick double tap triggers a single
    // addSchedule request.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the two fields are cleared; the click listener stays attached to the fab view.
    target.rvSchedules = null;
    target.ptlRefresh = null;
  }
}
