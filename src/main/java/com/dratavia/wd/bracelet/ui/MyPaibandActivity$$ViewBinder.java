/*
 * Wires the bracelet screen's views into MyPaibandActivity fields after its layout is inflated. It
 * uses ButterKnife's Finder to look up each required id and cast it to the field's type, and
 * routes clicks on three views to the activity's single onClick. bind must run before the activity
 * touches any bound field. unbind clears those fields again after the parent binder has cleared
 * its own.
 */
package com.dratavia.wd.bracelet.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dratavia.wd.R;
import com.dratavia.wd.base.PTWDActivity$$ViewBinder;
import com.sunnybear.library.view.image.ImageDraweeView;

public class MyPaibandActivity$$ViewBinder<T extends MyPaibandActivity> extends PTWDActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binder fills the base activity's fields first; without this call they would
        // stay null.
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with the quoted description when the id is absent from the
        // layout, so a missing view shows up at bind time rather than as a later null field.
        view = finder.findRequiredView(source, R.id.iv_qr_code, "field 'mIvQrCode'");
        target.mIvQrCode = finder.castView(view, R.id.iv_qr_code, "field 'mIvQrCode'");
        view = finder.findRequiredView(source, R.id.iv_child_icon, "field 'mIvChildIcon'");
        target.mIvChildIcon = finder.castView(view, R.id.iv_child_icon, "field 'mIvChildIcon'");
        view = finder.findRequiredView(source, R.id.tv_current_version, "field 'mTvCurrentVersion'");
        target.mTvCurrentVersion = finder.castView(view, R.id.tv_current_version, "field 'mTvCurrentVersion'");
        view = finder.findRequiredView(source, R.id.tv_latest_version, "field 'mTvLatestVersion'");
        target.mTvLatestVersion = finder.castView(view, R.id.tv_latest_version, "field 'mTvLatestVersion'");
        view = finder.findRequiredView(source, R.id.tv_save_QRcode, "field 'mTvSaveQRcode' and method 'onClick'");
        target.mTvSaveQRcode = finder.castView(view, R.id.tv_save_QRcode, "field 'mTvSaveQRcode'");
        // The debouncing listener guards against a rapid double tap running onClick twice and
        // opening two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_upgrade, "field 'mBtnUpgrade' and method 'onClick'");
        target.mBtnUpgrade = finder.castView(view, R.id.btn_upgrade, "field 'mBtnUpgrade'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This view gets only a listener and no field, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.si_instructions, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        // Clearing the references lets the views be collected with the discarded layout instead of
        // being held by the activity.
        target.mIvQrCode = null;
        target.mIvChildIcon = null;
        target.mTvCurrentVersion = null;
        target.mTvLatestVersion = null;
        target.mTvSaveQRcode = null;
        target.mBtnUpgrade = null;
    }
}
