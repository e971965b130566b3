/*
 * Connects the header holder of BindListAdapter to its one view. bind stores the required rl_main
 * view, cast to RelativeLayout, and unbind clears that field again.
 */
package com.dratavia.wd.paibot.manage.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dratavia.wd.R;

public class BindListAdapter$ParentListHeadHolder$$ViewBinder<T extends BindListAdapter.ParentListHeadHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rl_main, "field 'rl_main'");
        // The header holder has no other bound fields, so this is the whole binding.
        target.rl_main = finder.castView(view, R.id.rl_main, "field 'rl_main'");
    }

    @Override
    public void unbind(T target) {
        target.rl_main = null;
    }
}
