/*
 * Attaches the create-and-bind form's views to CreateAndBindActivity's fields and sends taps on
 * the next button and the identity row to its onClick. It extends the PTWDActivity binder, so the
 * base class's own views are bound first and released first.
 */
package com.dratavia.wd.paibot.manage.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dratavia.wd.R;
import com.dratavia.wd.base.PTWDActivity$$ViewBinder;
import com.sunnybear.library.view.CleanableEditText;

public class CreateAndBindActivity$$ViewBinder<T extends CreateAndBindActivity> extends PTWDActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Calling super first lets the base activity's bound views exist before this screen's
        // fields are filled.
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.ll_main, "field 'll_main'");
        target.ll_main = finder.castView(view, R.id.ll_main, "field 'll_main'");
        view = finder.findRequiredView(source, R.id.et_account, "field 'et_account'");
        target.et_account = finder.castView(view, R.id.et_account, "field 'et_account'");
        view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
        target.et_password = finder.castView(view, R.id.et_password, "field 'et_password'");
        view = finder.findRequiredView(source, R.id.tv_identity, "field 'tv_identity'");
        target.tv_identity = finder.castView(view, R.id.tv_identity, "field 'tv_identity'");
        view = finder.findRequiredView(source, R.id.iv_identity, "field 'iv_identity'");
        target.iv_identity = finder.castView(view, R.id.iv_identity, "field 'iv_identity'");
        view = finder.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
        target.btn_next = finder.castView(view, R.id.btn_next, "field 'btn_next'");
        // Both listeners debounce, dropping repeat taps that land before the listener re-enables
        // on the next main-thread pass.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The identity row has no field, only a click listener, so unbind has nothing to clear for
        // it.
        view = finder.findRequiredView(source, R.id.rl_identity, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Fields are nulled after the base class releases its own, so the activity keeps no view
        // references.
        super.unbind(target);
        target.ll_main = null;
        target.et_account = null;
        target.et_password = null;
        target.tv_identity = null;
        target.iv_identity = null;
        target.btn_next = null;
    }
}
