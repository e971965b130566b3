/*
 * Attaches the views of a ModifyChildInfoActivity layout to that activity's fields. bind looks up
 * each id in source, casts the view to the field's type and stores it, and attaches click
 * forwarding for the six tappable ids. The parent binder runs first in both bind and unbind, so
 * its own fields are handled before this class's sixteen. unbind is meant to follow bind on the
 * same target; it only nulls the fields and leaves any listeners on the views.
 */
package com.dratavia.wd.paibot.manage.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dratavia.wd.R;
import com.dratavia.wd.base.PTNavActivity$$ViewBinder;
import com.sunnybear.library.view.CleanableEditText;
import com.sunnybear.library.view.image.ImageDraweeView;

public class ModifyChildInfoActivity$$ViewBinder<T extends ModifyChildInfoActivity> extends PTNavActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The parent's bind must run first so the inherited fields are set before this class's
        // views are looked up.
        super.bind(finder, target, source);
        View view;
        // findRequiredView reports the quoted description when the id is missing from source. A
        // layout without one of these ids therefore stops binding at that view instead of leaving
        // a null field.
        view = finder.findRequiredView(source, R.id.ll_main, "field 'll_main'");
        target.ll_main = (LinearLayout) finder.castView(view, R.id.ll_main, "field 'll_main'");
        // The lookup description names onClick because this view also gets a listener below, while
        // the cast uses the shorter field-only text.
        view = finder.findRequiredView(source, R.id.rl_bind_list_icon, "field 'rl_bind_list_icon' and method 'onClick'");
        target.rl_bind_list_icon = (RelativeLayout) finder.castView(view, R.id.rl_bind_list_icon, "field 'rl_bind_list_icon'");
        // The anonymous listener captures the final target and passes the clicked view on, and the
        // activity's onClick picks its branch by v.getId(). The debouncing base filters rapid
        // repeat taps. tv_sex, tv_birthday, tv_identity, tv_height and tv_weight repeat this
        // pattern.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_bind_list_icon, "field 'iv_bind_list_icon'");
        target.iv_bind_list_icon = (ImageDraweeView) finder.castView(view, R.id.iv_bind_list_icon, "field 'iv_bind_list_icon'");
        view = finder.findRequiredView(source, R.id.iv_bind_list_add_icon, "field 'iv_bind_list_add_icon'");
        target.iv_bind_list_add_icon = (ImageDraweeView) finder.castView(view, R.id.iv_bind_list_add_icon, "field 'iv_bind_list_add_icon'");
        view = finder.findRequiredView(source, R.id.iv_bind_list_camera_icon, "field 'iv_bind_list_camera_icon'");
        target.iv_bind_list_camera_icon = (ImageDraweeView) finder.castView(view, R.id.iv_bind_list_camera_icon, "field 'iv_bind_list_camera_icon'");
        // et_nickname gets no click handler here; the activity follows its text through a
        // TextWatcher instead.
        view = finder.findRequiredView(source, R.id.et_nickname, "field 'et_nickname'");
        target.et_nickname = (CleanableEditText) finder.castView(view, R.id.et_nickname, "field 'et_nickname'");
        view = finder.findRequiredView(source, R.id.tv_sex, "field 'tv_sex' and method 'onClick'");
        target.tv_sex = (TextView) finder.castView(view, R.id.tv_sex, "field 'tv_sex'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_sex, "field 'iv_sex'");
        target.iv_sex = (ImageView) finder.castView(view, R.id.iv_sex, "field 'iv_sex'");
        view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tv_birthday' and method 'onClick'");
        target.tv_birthday = (TextView) finder.castView(view, R.id.tv_birthday, "field 'tv_birthday'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_birthday, "field 'iv_birthday'");
        target.iv_birthday = (ImageView) finder.castView(view, R.id.iv_birthday, "field 'iv_birthday'");
        view = finder.findRequiredView(source, R.id.tv_identity, "field 'tv_identity' and method 'onClick'");
        target.tv_identity = (TextView) finder.castView(view, R.id.tv_identity, "field 'tv_identity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_identity, "field 'iv_identity'");
        target.iv_identity = (ImageView) finder.castView(view, R.id.iv_identity, "field 'iv_identity'");
        view = finder.findRequiredView(source, R.id.tv_height, "field 'tv_height' and method 'onClick'");
        target.tv_height = (TextView) finder.castView(view, R.id.tv_height, "field 'tv_height'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_height, "field 'iv_height'");
        target.iv_height = (ImageView) finder.castView(view, R.id.iv_height, "field 'iv_height'");
        view = finder.findRequiredView(source, R.id.tv_weight, "field 'tv_weight' and method 'onClick'");
        target.tv_weight = (TextView) finder.castView(view, R.id.tv_weight, "field 'tv_weight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_weight, "field 'iv_weight'");
        target.iv_weight = (ImageView) finder.castView(view, R.id.iv_weight, "field 'iv_weight'");
    }

    @Override
    public void unbind(T target) {
        // The parent clears its fields first, and then every field set in bind is set to null so
        // the activity no longer holds these views.
        super.unbind(target);

        target.ll_main = null;
        target.rl_bind_list_icon = null;
        target.iv_bind_list_icon = null;
        target.iv_bind_list_add_icon = null;
        target.iv_bind_list_camera_icon = null;
        target.et_nickname = null;
        target.tv_sex = null;
        target.iv_sex = null;
        target.tv_birthday = null;
        target.iv_birthday = null;
        target.tv_identity = null;
        target.iv_identity = null;
        target.tv_height = null;
        target.iv_height = null;
        target.tv_weight = null;
        target.iv_weight = null;
    }
}
