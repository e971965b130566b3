/*
 * Fills the four fields of an energy list item holder from its view and clears them again. Each
 * lookup uses findRequiredView, so a layout without one of these ids fails at bind time rather
 * than leaving a field null. unbind nulls all four fields.
 */
package com.dratavia.wd.pt_companion.energy.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dratavia.wd.R;
import com.sunnybear.library.view.image.ImageDraweeView;

public class EnergyListAdapter$ScheduleViewHolder$$ViewBinder<T extends EnergyListAdapter.ScheduleViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair of lines finds a view by id and casts it to the field's declared type. The
        // quoted string names the field for ButterKnife's error message.
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
        target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
        view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'");
        target.iv_icon = finder.castView(view, R.id.iv_icon, "field 'iv_icon'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
        target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
        view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
        target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
    }

    @Override
    public void unbind(T target) {
        target.tv_time = null;
        target.iv_icon = null;
        target.tv_content = null;
        target.tv_num = null;
    }
}
