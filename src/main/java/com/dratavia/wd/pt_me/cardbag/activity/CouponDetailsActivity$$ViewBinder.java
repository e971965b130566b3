/*
 * Binds the ten views of the coupon detail screen into CouponDetailsActivity's fields, after the
 * PTNavActivity binder handles inherited ones. Two fields are looked up under ids that differ from
 * their names: tv_rule uses R.id.tv_use_rule and tv_direction uses R.id.tv_direction_for_use.
 * Every lookup is required, so a missing id fails the whole bind. No click listeners are attached
 * here. unbind nulls the same ten fields after the parent unbinds.
 */
package com.dratavia.wd.pt_me.cardbag.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dratavia.wd.R;
import com.dratavia.wd.base.PTNavActivity$$ViewBinder;

public class CouponDetailsActivity$$ViewBinder<T extends CouponDetailsActivity> extends PTNavActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binder goes first so inherited navigation fields are set before these.
        super.bind(finder, target, source);
        View view;

        // Each pair finds a required view and casts it to the field's declared type. A wrong view
        // type in the layout fails at the cast.
        view = finder.findRequiredView(source, R.id.fl_bg, "field 'fl_bg'");
        target.fl_bg = finder.castView(view, R.id.fl_bg, "field 'fl_bg'");

        view = finder.findRequiredView(source, R.id.tv_full, "field 'tv_full'");
        target.tv_full = finder.castView(view, R.id.tv_full, "field 'tv_full'");

        view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
        target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");

        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");

        view = finder.findRequiredView(source, R.id.tv_subtitle, "field 'tv_subtitle'");
        target.tv_subtitle = finder.castView(view, R.id.tv_subtitle, "field 'tv_subtitle'");

        view = finder.findRequiredView(source, R.id.tv_desc, "field 'tv_desc'");
        target.tv_desc = finder.castView(view, R.id.tv_desc, "field 'tv_desc'");

        view = finder.findRequiredView(source, R.id.iv_tag, "field 'iv_tag'");
        target.iv_tag = finder.castView(view, R.id.iv_tag, "field 'iv_tag'");

        view = finder.findRequiredView(source, R.id.tv_number, "field 'tv_number'");
        target.tv_number = finder.castView(view, R.id.tv_number, "field 'tv_number'");

        // The field name differs from the id here. The description string uses the field name, so
        // error messages point at tv_rule.
        view = finder.findRequiredView(source, R.id.tv_use_rule, "field 'tv_rule'");
        target.tv_rule = finder.castView(view, R.id.tv_use_rule, "field 'tv_rule'");

        // Same mismatch: the field is tv_direction and the view id is tv_direction_for_use.
        view = finder.findRequiredView(source, R.id.tv_direction_for_use, "field 'tv_direction'");
        target.tv_direction = finder.castView(view, R.id.tv_direction_for_use, "field 'tv_direction'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Each of the ten bound fields is cleared, matching bind one for one.
        target.fl_bg=null;
        target.tv_full=null;
        target.tv_type=null;
        target.tv_title=null;
        target.tv_subtitle=null;
        target.tv_desc=null;
        target.iv_tag=null;
        target.tv_number=null;
        target.tv_rule=null;
        target.tv_direction=null;
    }
}
