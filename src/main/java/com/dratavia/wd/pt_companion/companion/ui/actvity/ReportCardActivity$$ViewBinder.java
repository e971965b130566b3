/*
 * Binds the three views of the ReportCardActivity layout into its fields after the parent binder
 * has bound its own, and sets them back to null on unbind.
 */
package com.dratavia.wd.pt_companion.companion.ui.actvity;

import android.view.View;

import butterknife.ButterKnife;

import com.dratavia.wd.R;
import com.dratavia.wd.base.PTNavActivity$$ViewBinder;

public class ReportCardActivity$$ViewBinder<T extends ReportCardActivity> extends PTNavActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Lets the parent binder bind its fields before this class binds the report card ones.
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails on a missing id and names the quoted field in its error, and
        // castView casts the view to the field's type.
        view = finder.findRequiredView(source, R.id.ptl_refresh, "field 'ptl_refresh'");
        target.ptl_refresh = finder.castView(view, R.id.ptl_refresh, "field 'ptl_refresh'");
        view = finder.findRequiredView(source, R.id.rv_content, "field 'rv_content'");
        target.rv_content = finder.castView(view, R.id.rv_content, "field 'rv_content'");
        view = finder.findRequiredView(source, R.id.ll_empty, "field 'll_empty'");
        target.ll_empty = finder.castView(view, R.id.ll_empty, "field 'll_empty'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.ptl_refresh = null;
        target.rv_content = null;
        target.ll_empty = null;
    }
}
