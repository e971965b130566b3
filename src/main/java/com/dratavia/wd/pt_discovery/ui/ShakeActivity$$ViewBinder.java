/*
 * Connects ShakeActivity's view fields to the views in its layout, and clears them again. bind
 * first lets the PTNavActivity binder handle the inherited fields. It then looks up each of the
 * seven ids in source and casts the view to the field's declared type. unbind mirrors this, base
 * fields first.
 */
package com.dratavia.wd.pt_discovery.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dratavia.wd.R;
import com.dratavia.wd.base.PTNavActivity$$ViewBinder;

public class ShakeActivity$$ViewBinder<T extends ShakeActivity> extends PTNavActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Base fields are bound before the screen's own fields, so a lookup failure in the base
        // binder stops before any field below is set.
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with the quoted field description when the id is absent from
        // source, so every listed id must exist in the bound layout. castView then checks the view
        // against the field's type.
        view = finder.findRequiredView(source, R.id.iv_shake_hand_up, "field 'ivShakeHandUp'");
        target.ivShakeHandUp = finder.castView(view, R.id.iv_shake_hand_up, "field 'ivShakeHandUp'");
        view = finder.findRequiredView(source, R.id.iv_shake_hand_down, "field 'ivShakeHandDown'");
        target.ivShakeHandDown = finder.castView(view, R.id.iv_shake_hand_down, "field 'ivShakeHandDown'");
        view = finder.findRequiredView(source, R.id.tv_shake_text, "field 'tvShakeText'");
        target.tvShakeText = finder.castView(view, R.id.tv_shake_text, "field 'tvShakeText'");
        view = finder.findRequiredView(source, R.id.iv_shake_progress, "field 'ivShakeProgress'");
        target.ivShakeProgress = finder.castView(view, R.id.iv_shake_progress, "field 'ivShakeProgress'");
        view = finder.findRequiredView(source, R.id.layout_shake_progress, "field 'layoutShakeProgress'");
        target.layoutShakeProgress = finder.castView(view, R.id.layout_shake_progress, "field 'layoutShakeProgress'");
        view = finder.findRequiredView(source, R.id.layout_shake, "field 'layoutShake'");
        target.layoutShake = finder.castView(view, R.id.layout_shake, "field 'layoutShake'");
        view = finder.findRequiredView(source, R.id.layout_shake_result, "field 'layoutShakeResult'");
        target.layoutShakeResult = finder.castView(view, R.id.layout_shake_result, "field 'layoutShakeResult'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Nulling the fields drops the activity's references to its views; the inherited fields
        // were already cleared by the call above.
        target.ivShakeHandUp = null;
        target.ivShakeHandDown = null;
        target.tvShakeText = null;
        target.ivShakeProgress = null;
        target.layoutShakeProgress = null;
        target.layoutShake = null;
        target.layoutShakeResult = null;
    }
}
