/*
 * Connects the two views in ChildAbilitiesFragment's layout to its fields. bind looks up each id
 * in the source and fails if the id is absent, then casts the view to the field's type. unbind
 * sets both fields back to null so the fragment stops holding the views.
 */
package com.dratavia.wd.pt_companion.ability.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dratavia.wd.R;
import com.sunnybear.library.view.image.ImageDraweeView;
import com.sunnybear.library.view.recycler.BasicRecyclerView;

public class ChildAbilitiesFragment$$ViewBinder<T extends com.dratavia.wd.pt_companion.ability.ui.fragment.ChildAbilitiesFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text names the field in the error raised when this id is missing from the
        // layout.
        view = finder.findRequiredView(source, R.id.iv_top, "field 'ivTop'");
        target.ivTop = finder.castView(view, R.id.iv_top, "field 'ivTop'");
        view = finder.findRequiredView(source, R.id.rv_abilities, "field 'rvAbilities'");
        target.rvAbilities = finder.castView(view, R.id.rv_abilities, "field 'rvAbilities'");
    }

    @Override
    public void unbind(T target) {
        target.ivTop = null;
        target.rvAbilities = null;
    }
}
