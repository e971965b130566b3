/*
 * Connects the password-recovery request screen's views to ResetPasswordRequestActivity's fields
 * and routes agree and refuse clicks to its onClick. bind runs the navigation superclass binder
 * first. It then looks up eight views by id, casts each into its field and attaches forwarding
 * listeners to btn_agree and btn_refuse. unbind nulls those eight fields after the superclass
 * unbinds.
 */
package com.dratavia.wd.paibot.manage.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dratavia.wd.R;
import com.dratavia.wd.base.PTNavActivity$$ViewBinder;

@SuppressWarnings("unchecked")
public class ResetPasswordRequestActivity$$ViewBinder<T extends ResetPasswordRequestActivity> extends PTNavActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // Every id is required, so a layout that lacks one fails during bind, and the quoted
        // description names the field.
        view = finder.findRequiredView(source, R.id.iv_child_icon, "field 'iv_child_icon'");
        target.iv_child_icon = finder.castView(view, R.id.iv_child_icon, "field 'iv_child_icon'");
        view = finder.findRequiredView(source, R.id.tv_child_name, "field 'tv_child_name'");
        target.tv_child_name = finder.castView(view, R.id.tv_child_name, "field 'tv_child_name'");
        view = finder.findRequiredView(source, R.id.tv_request_device, "field 'tv_request_device'");
        target.tv_request_device = finder.castView(view, R.id.tv_request_device, "field 'tv_request_device'");
        view = finder.findRequiredView(source, R.id.tv_request_time, "field 'tv_request_time'");
        target.tv_request_time = finder.castView(view, R.id.tv_request_time, "field 'tv_request_time'");
        view = finder.findRequiredView(source, R.id.ll_button, "field 'll_button'");
        target.ll_button = finder.castView(view, R.id.ll_button, "field 'll_button'");
        view = finder.findRequiredView(source, R.id.btn_agree, "field 'btn_agree' and method 'onClick'");
        target.btn_agree = finder.castView(view, R.id.btn_agree, "field 'btn_agree'");
        // Agree and refuse share one onClick, which uses the view id to set is_accept; the
        // debouncing listener ignores immediate repeat clicks before forwarding.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_refuse, "field 'btn_refuse' and method 'onClick'");
        target.btn_refuse = finder.castView(view, R.id.btn_refuse, "field 'btn_refuse'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // tv_result gets no listener; it only shows the outcome text.
        view = finder.findRequiredView(source, R.id.tv_result, "field 'tv_result'");
        target.tv_result = finder.castView(view, R.id.tv_result, "field 'tv_result'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Clears exactly the fields set in bind, so the activity keeps no view references after
        // unbinding.
        target.iv_child_icon = null;
        target.tv_child_name = null;
        target.tv_request_device = null;
        target.tv_request_time = null;
        target.ll_button = null;
        target.btn_agree = null;
        target.btn_refuse = null;
        target.tv_result = null;
    }
}
