/*
 * Connects a ScheduleIconsAdapter category row holder to its views. bind finds tv_category and
 * rv_icons, throwing if either is missing or of the wrong type, and stores them in tvCategory and
 * rvIcons. unbind sets both back to null.
 */
package com.dratavia.wd.paibot.schedule.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dratavia.wd.R;
import com.sunnybear.library.view.recycler.BasicRecyclerView;

public class ScheduleIconsAdapter$ScheduleIconsViewHolder$$ViewBinder<T extends ScheduleIconsAdapter.ScheduleIconsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_category, "field 'tvCategory'");
    target.tvCategory = (TextView) finder.castView(view, R.id.tv_category, "field 'tvCategory'");
    view = (View) finder.findRequiredView(source, R.id.rv_icons, "field 'rvIcons'");
    target.rvIcons = (BasicRecyclerView) finder.castView(view, R.id.rv_icons, "field 'rvIcons'");
  }

  @Override public void unbind(T target) {
    target.tvCategory = null;
    target.rvIcons = null;
  }
}
