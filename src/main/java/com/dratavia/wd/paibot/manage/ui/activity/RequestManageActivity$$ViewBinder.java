/*
 * Connects the request-management screen's layout views to RequestManageActivity's fields and
 * routes two of them to its onClick. bind first lets the navigation superclass binder do its part.
 * It then looks up each required view by id and casts it into the matching field, and for
 * tv_identity and btn_request_manage it also installs a listener that forwards clicks to
 * target.onClick. unbind clears the same seven fields after the superclass unbinds, so the
 * activity keeps no view references afterwards.
 */
package com.dratavia.wd.paibot.manage.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dratavia.wd.R;
import com.dratavia.wd.base.PTNavActivity$$ViewBinder;

@SuppressWarnings("unchecked")
public class RequestManageActivity$$ViewBinder<T extends RequestManageActivity> extends PTNavActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails with the quoted description when the id is missing from the
        // inflated layout, so every id bound here must exist in the activity's layout.
        view = finder.findRequiredView(source, R.id.iv_child_icon, "field 'iv_child_icon'");
        target.iv_child_icon = finder.castView(view, R.id.iv_child_icon, "field 'iv_child_icon'");
        view = finder.findRequiredView(source, R.id.tv_child_name, "field 'tv_child_name'");
        target.tv_child_name = finder.castView(view, R.id.tv_child_name, "field 'tv_child_name'");
        view = finder.findRequiredView(source, R.id.tv_identity, "field 'tv_identity' and method 'onClick'");
        target.tv_identity = finder.castView(view, R.id.tv_identity, "field 'tv_identity'");
        // Both listeners call the same onClick, and the activity tells them apart by view id;
        // DebouncingOnClickListener ignores immediate repeat clicks before forwarding to doClick.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_identity, "field 'iv_identity'");
        target.iv_identity = finder.castView(view, R.id.iv_identity, "field 'iv_identity'");
        view = finder.findRequiredView(source, R.id.ll_tip, "field 'll_tip'");
        target.ll_tip = finder.castView(view, R.id.ll_tip, "field 'll_tip'");
        view = finder.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'");
        target.tv_tip = finder.castView(view, R.id.tv_tip, "field 'tv_tip'");
        view = finder.findRequiredView(source, R.id.btn_request_manage, "field 'btn_request_manage' and method 'onClick'");
        target.btn_request_manage = finder.castView(view, R.id.btn_request_manage, "field 'btn_request_manage'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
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

        // This list must match the fields bound above; a field bound in bind but not cleared here
        // would keep its view after unbind.
        target.iv_child_icon = null;
        target.tv_child_name = null;
        target.tv_identity = null;
        target.iv_identity = null;
        target.ll_tip = null;
        target.tv_tip = null;
        target.btn_request_manage = null;
    }
}
