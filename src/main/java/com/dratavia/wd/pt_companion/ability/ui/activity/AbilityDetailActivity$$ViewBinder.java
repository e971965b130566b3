/*
 * ButterKnife view binder for AbilityDetailActivity. bind first lets the parent binder bind the
 * navigation fields, then finds the required rv_ability view and casts it into rvAbility. unbind
 * calls the parent's unbind, then clears rvAbility. findRequiredView fails if the layout lacks
 * that id, and the string names the field in that error.
 */
package com.dratavia.wd.pt_companion.ability.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dratavia.wd.R;
import com.dratavia.wd.base.PTNavActivity$$ViewBinder;
import com.sunnybear.library.view.recycler.LoadMoreRecyclerView;

/**
 * 能力项详情
 * AbilityDetailActivity$$ViewBinder
 */
public class AbilityDetailActivity$$ViewBinder<T extends AbilityDetailActivity> extends PTNavActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.rv_ability, "field 'rvAbility'");
        target.rvAbility = finder.castView(view, R.id.rv_ability, "field 'rvAbility'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.rvAbility = null;
    }
}
