/*
 * Wires the activity's children grid for ButterKnife. bind lets the parent binder set up the
 * shared navigation views first, then fetches the required grid by id and stores it in the
 * activity's field. unbind reverses this and nulls the field.
 */
package com.dratavia.wd.pt_me.child;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.dratavia.wd.R;
import com.dratavia.wd.base.PTNavActivity$$ViewBinder;

public class MyChildrenActivity$$ViewBinder<T extends MyChildrenActivity> extends PTNavActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // The description string appears in ButterKnife's error if the layout has no view with
        // this id.
        view = finder.findRequiredView(source, R.id.gv_children_list, "field 'gvChildrenList'");
        target.gvChildrenList = finder.castView(view, R.id.gv_children_list, "field 'gvChildrenList'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.gvChildrenList = null;
    }
}
