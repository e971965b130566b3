/*
 * ButterKnife binder for BindListActivity. After the parent binder has bound the navigation views,
 * it finds the bind list and the complete button in the source view and stores them in the
 * activity's fields. It also sends button clicks to the activity's onClick. unbind runs the
 * parent's unbind first and then clears both fields.
 */
package com.dratavia.wd.paibot.manage.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dratavia.wd.R;
import com.dratavia.wd.base.PTNavActivity$$ViewBinder;
import com.sunnybear.library.view.recycler.BasicRecyclerView;

public class BindListActivity$$ViewBinder<T extends BindListActivity> extends PTNavActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails with the quoted description if the layout has no view with this
        // id, so the field is never left silently null.
        view = finder.findRequiredView(source, R.id.rv_bind, "field 'rv_bind'");
        target.rv_bind = finder.castView(view, R.id.rv_bind, "field 'rv_bind'");
        view = finder.findRequiredView(source, R.id.btn_complete, "field 'btn_complete' and method 'onClick'");
        target.btn_complete = finder.castView(view, R.id.btn_complete, "field 'btn_complete'");
        // The debouncing listener drops a click that arrives before the previous one has been
        // dispatched, so a double tap does not start helpLogin twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.rv_bind = null;
        target.btn_complete = null;
    }
}
