/*
 * Connects a bind-list row holder to the views in its inflated layout, and later disconnects it.
 * bind looks up each of six ids in source and stores the view in the matching field of target.
 * unbind sets those same six fields back to null. The field names and ids must match the @Bind
 * annotations on BindListAdapter.BindListHolder.
 */
package com.dratavia.wd.paibot.manage.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dratavia.wd.R;
import com.sunnybear.library.view.image.ImageDraweeView;

public class BindListAdapter$BindListHolder$$ViewBinder<T extends BindListAdapter.BindListHolder> implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup is required: if an id is missing or its view has the wrong type, the descriptive
     * string names the field in the error. Fields assigned before the failing lookup stay set.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_main, "field 'll_main'");
        // castView takes its return type from the field it is assigned to, so LinearLayout,
        // ImageDraweeView and TextView fields each get a view of their own type.
        target.ll_main = finder.castView(view, R.id.ll_main, "field 'll_main'");
        view = finder.findRequiredView(source, R.id.iv_bind_list_icon, "field 'iv_bind_list_icon'");
        target.iv_bind_list_icon = finder.castView(view, R.id.iv_bind_list_icon, "field 'iv_bind_list_icon'");
        view = finder.findRequiredView(source, R.id.iv_bind_list_bg_left_color, "field 'iv_bind_list_bg_left_color'");
        target.iv_bind_list_bg_left_color = finder.castView(view, R.id.iv_bind_list_bg_left_color, "field 'iv_bind_list_bg_left_color'");
        view = finder.findRequiredView(source, R.id.iv_bind_list_bg_right_color, "field 'iv_bind_list_bg_right_color'");
        target.iv_bind_list_bg_right_color = finder.castView(view, R.id.iv_bind_list_bg_right_color, "field 'iv_bind_list_bg_right_color'");
        view = finder.findRequiredView(source, R.id.tv_bind_list_name, "field 'tv_bind_list_name'");
        target.tv_bind_list_name = finder.castView(view, R.id.tv_bind_list_name, "field 'tv_bind_list_name'");
        // ll_stroke_bg is declared as a plain View, so the found view is stored without castView.
        view = finder.findRequiredView(source, R.id.ll_stroke_bg, "field 'll_stroke_bg'");
        target.ll_stroke_bg = view;
    }

    /**
     * Clears every field that bind set, so the holder keeps no references to its views. The views
     * themselves are left untouched.
     */
    @Override
    public void unbind(T target) {
        target.ll_main = null;
        target.iv_bind_list_icon = null;
        target.iv_bind_list_bg_left_color = null;
        target.iv_bind_list_bg_right_color = null;
        target.tv_bind_list_name = null;
        target.ll_stroke_bg = null;
    }
}
