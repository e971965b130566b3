/*
 * Fills a month row holder's tvMonth field from the view with the tv_month id, failing if that
 * view is missing, and clears the field again on unbind.
 */
package com.dratavia.wd.paibot.schedule.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dratavia.wd.R;

public class ScheduleMonthAdapter$MothViewHolder$$ViewBinder<T extends ScheduleMonthAdapter.MothViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_month, "field 'tvMonth'");
    target.tvMonth = finder.castView(view, R.id.tv_month, "field 'tvMonth'");
  }

  @Override public void unbind(T target) {
    // Dropping the reference lets the row view be released once the holder is unbound.
    target.tvMonth = null;
  }
}
