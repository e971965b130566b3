/*
 * ButterKnife binder for BindParentListActivity. After the parent binder has run, it finds the
 * main layout and the parent list in the source view and stores them in the activity's fields,
 * with no click handlers attached. unbind calls the parent's unbind and then clears both fields.
 */
package com.dratavia.wd.paibot.manage.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dratavia.wd.R;
import com.dratavia.wd.base.PTNavActivity$$ViewBinder;
import com.sunnybear.library.view.recycler.BasicRecyclerView;

public class BindParentListActivity$$ViewBinder<T extends BindParentListActivity> extends PTNavActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // If either required id is missing from the layout, findRequiredView fails with the quoted
        // field description.
        view = finder.findRequiredView(source, R.id.ll_main, "field 'll_main'");
        target.ll_main = finder.castView(view, R.id.ll_main, "field 'll_main'");
        view = finder.findRequiredView(source, R.id.rv_parent, "field 'rv_parent'");
        target.rv_parent = finder.castView(view, R.id.rv_parent, "field 'rv_parent'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.ll_main = null;
        target.rv_parent = null;
    }
}
