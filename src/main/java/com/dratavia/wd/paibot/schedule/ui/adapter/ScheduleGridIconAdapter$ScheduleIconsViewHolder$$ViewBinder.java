/*
 * Connects a ScheduleGridIconAdapter cell holder to its views. bind looks up the icon and tv_name
 * views by id, casts them, and stores them in the holder's icon and tvName fields. unbind clears
 * both fields.
 */
package com.dratavia.wd.paibot.schedule.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dratavia.wd.R;
import com.sunnybear.library.view.image.ImageDraweeView;

public class ScheduleGridIconAdapter$ScheduleIconsViewHolder$$ViewBinder<T extends ScheduleGridIconAdapter.ScheduleIconsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, and castView throws on a wrong view type; the
    // quoted field name is what that error reports.
    view = (View) finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = (ImageDraweeView) finder.castView(view, R.id.icon, "field 'icon'");
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
  }

  @Override public void unbind(T target) {
    target.icon = null;
    target.tvName = null;
  }
}
