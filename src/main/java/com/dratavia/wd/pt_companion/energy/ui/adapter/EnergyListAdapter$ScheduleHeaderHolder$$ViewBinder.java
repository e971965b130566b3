/*
 * Binds the header holder's single text view: bind finds the required view by id and casts it into
 * tvHeader, and unbind sets that field back to null so the holder no longer references the view.
 */
package com.dratavia.wd.pt_companion.energy.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dratavia.wd.R;

public class EnergyListAdapter$ScheduleHeaderHolder$$ViewBinder<T extends EnergyListAdapter.ScheduleHeaderHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_schedule_header, "field 'tvHeader'");
        target.tvHeader = finder.castView(view, R.id.tv_schedule_header, "field 'tvHeader'");
    }

    @Override
    public void unbind(T target) {
        target.tvHeader = null;
    }
}
