/*
 * Connects the OTA upgrade screen's annotated fields to the views in its layout, and clears them
 * again. bind looks up each id as a required view, so a layout that lacks any of the eight ids
 * fails at bind time instead of leaving a field null. unbind sets the same eight fields back to
 * null.
 */
package com.dratavia.wd.bracelet.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dratavia.wd.R;
import com.sunnybear.library.view.RoundProgressBar;

public class OtaUpgradeActivity$$ViewBinder<T extends OtaUpgradeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair of lookup and cast passes the field name as text, so a missing or wrongly
        // typed view is reported by the field it was meant for.
        view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
        target.progress = finder.castView(view, R.id.progress, "field 'progress'");
        view = finder.findRequiredView(source, R.id.tv_des, "field 'tvDes'");
        target.tvDes = finder.castView(view, R.id.tv_des, "field 'tvDes'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
        // view1 and view2 are plain View fields, so the found view is assigned without a cast.
        view = finder.findRequiredView(source, R.id.view_1, "field 'view1'");
        target.view1 = view;
        view = finder.findRequiredView(source, R.id.tv_cancel_ota, "field 'tvCancelOta'");
        target.tvCancelOta = finder.castView(view, R.id.tv_cancel_ota, "field 'tvCancelOta'");
        view = finder.findRequiredView(source, R.id.view_2, "field 'view2'");
        target.view2 = view;
        view = finder.findRequiredView(source, R.id.tv_begin_ota, "field 'tvBeginOta'");
        target.tvBeginOta = finder.castView(view, R.id.tv_begin_ota, "field 'tvBeginOta'");
        view = finder.findRequiredView(source, R.id.layout_button_ota, "field 'layoutButtonOta'");
        target.layoutButtonOta = finder.castView(view, R.id.layout_button_ota, "field 'layoutButtonOta'");
    }

    @Override
    public void unbind(T target) {
        // Dropping these references means the activity object no longer keeps its views reachable.
        target.progress = null;
        target.tvDes = null;
        target.tvContent = null;
        target.view1 = null;
        target.tvCancelOta = null;
        target.view2 = null;
        target.tvBeginOta = null;
        target.layoutButtonOta = null;
    }
}
