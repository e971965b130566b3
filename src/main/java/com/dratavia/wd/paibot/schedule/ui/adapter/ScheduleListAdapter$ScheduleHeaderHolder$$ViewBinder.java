/*
 * Fills ScheduleHeaderHolder.tvHeader with the tv_schedule_header view, throwing if it is missing
 * or not a TextView, and clears the field again in unbind.
 */
package com.dratavia.wd.paibot.schedule.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dratavia.wd.R;

public class ScheduleListAdapter$ScheduleHeaderHolder$$ViewBinder<T extends ScheduleListAdapter.ScheduleHeaderHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_schedule_header, "field 'tvHeader'");
    target.tvHeader = (TextView) finder.castView(view, R.id.tv_schedule_header, "field 'tvHeader'");
  }

  @Override public void unbind(T target) {
    target.tvHeader = null;
  }
}
