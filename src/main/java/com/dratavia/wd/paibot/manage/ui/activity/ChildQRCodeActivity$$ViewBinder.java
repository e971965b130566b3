/*
 * Attaches the child QR-code screen's views to ChildQRCodeActivity's fields and routes taps on its
 * close and share icons to the activity's onClick. bind looks up each view by resource ID in
 * source, casts it to the field's type and stores it in target. unbind clears the same six fields
 * so the activity no longer holds the views.
 */
package com.dratavia.wd.paibot.manage.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dratavia.wd.R;
import com.sunnybear.library.view.image.ImageDraweeView;

public class ChildQRCodeActivity$$ViewBinder<T extends ChildQRCodeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails rather than returning null when the layout lacks the ID, so every
        // bound field is non-null after bind returns; the quoted text names the field in that
        // failure message.
        view = finder.findRequiredView(source, R.id.ll_main, "field 'll_main'");
        target.ll_main = finder.castView(view, R.id.ll_main, "field 'll_main'");
        view = finder.findRequiredView(source, R.id.ll_qrcode, "field 'll_qrcode'");
        target.ll_qrcode = finder.castView(view, R.id.ll_qrcode, "field 'll_qrcode'");
        view = finder.findRequiredView(source, R.id.iv_child_qrcode, "field 'iv_child_qrcode'");
        target.iv_child_qrcode = finder.castView(view, R.id.iv_child_qrcode, "field 'iv_child_qrcode'");
        view = finder.findRequiredView(source, R.id.iv_child_icon, "field 'iv_child_icon'");
        target.iv_child_icon = finder.castView(view, R.id.iv_child_icon, "field 'iv_child_icon'");
        view = finder.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onClick'");
        target.iv_close = finder.castView(view, R.id.iv_close, "field 'iv_close'");
        // The debouncing listener drops repeat taps that arrive before it re-enables itself on the
        // next main-thread pass, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onClick'");
        target.iv_share = finder.castView(view, R.id.iv_share, "field 'iv_share'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.ll_main = null;
        target.ll_qrcode = null;
        target.iv_child_qrcode = null;
        target.iv_child_icon = null;
        target.iv_close = null;
        target.iv_share = null;
    }
}
