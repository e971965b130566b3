/*
 * Binds the energy activity's views by id into its fields after the parent binder has done its own
 * binding. It also wires a debounced click on tv_about to the activity's onClick, and clears the
 * same fields on unbind.
 */
package com.dratavia.wd.pt_companion.energy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bartoszlipinski.recyclerviewheader2.RecyclerViewHeader;
import com.dratavia.wd.R;
import com.dratavia.wd.base.PTNavActivity$$ViewBinder;
import com.sunnybear.library.view.recycler.LoadMoreRecyclerView;

public class EnergyListActivity$$ViewBinder<T extends EnergyListActivity> extends PTNavActivity$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binder runs first, so its fields are bound before these.
        super.bind(finder, target, source);
        View view;
        // findRequiredView throws if the id is missing from the layout; the text names the field
        // in that error.
        view = finder.findRequiredView(source, R.id.rl_content, "field 'rl_content'");
        target.rl_content = finder.castView(view, R.id.rl_content, "field 'rl_content'");
        view = finder.findRequiredView(source, R.id.tv_total, "field 'tv_total'");
        target.tv_total = finder.castView(view, R.id.tv_total, "field 'tv_total'");
        view = finder.findRequiredView(source, R.id.tv_about, "field 'tv_about' and method 'onClick'");
        target.tv_about = finder.castView(view, R.id.tv_about, "field 'tv_about'");
        // The debouncing listener drops clicks that come too soon after another, so rapid taps do
        // not open the about screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.rv_energy, "field 'rv_energy'");
        target.rv_energy = finder.castView(view, R.id.rv_energy, "field 'rv_energy'");
        view = finder.findRequiredView(source, R.id.header, "field 'header'");
        target.header = finder.castView(view, R.id.header, "field 'header'");
        view = finder.findRequiredView(source, R.id.ivBlur, "field 'ivBlur'");
        target.ivBlur = finder.castView(view, R.id.ivBlur, "field 'ivBlur'");
        view = finder.findRequiredView(source, R.id.no_data, "field 'no_data'");
        target.no_data = finder.castView(view, R.id.no_data, "field 'no_data'");
    }

    @Override
    public void unbind(T target) {
        // Each field bound above is nulled, so the activity no longer holds these views after
        // unbinding.
        super.unbind(target);
        target.rl_content = null;
        target.tv_total = null;
        target.tv_about = null;
        target.rv_energy = null;
        target.header = null;
        target.ivBlur = null;
        target.no_data = null;
    }
}
