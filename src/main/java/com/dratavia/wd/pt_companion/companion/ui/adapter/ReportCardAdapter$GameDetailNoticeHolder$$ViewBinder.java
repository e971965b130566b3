/*
 * Connects the ten view fields of the notice row holder to the child views with matching ids, and
 * clears them again. bind finds each id in source and casts the view to the field's type, failing
 * with the quoted field name when an id is missing or the view has the wrong class; unbind nulls
 * the same fields.
 */
package com.dratavia.wd.pt_companion.companion.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dratavia.wd.R;

/**
 * The type bound gives direct access to the holder's package-private fields.
 */
public class ReportCardAdapter$GameDetailNoticeHolder$$ViewBinder<T extends ReportCardAdapter
        .GameDetailNoticeHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
        target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.ll_main, "field 'll_main'");
        target.ll_main = finder.castView(view, R.id.ll_main, "field 'll_main'");
        // ll_top_data and ll_content_data are containers whose children onBindItem removes and
        // rebuilds on each bind.
        view = finder.findRequiredView(source, R.id.ll_top_data, "field 'll_top_data'");
        target.ll_top_data = finder.castView(view, R.id.ll_top_data, "field 'll_top_data'");
        view = finder.findRequiredView(source, R.id.tv_top_data_divide, "field 'tv_top_data_divide'");
        target.tv_top_data_divide = finder.castView(view, R.id.tv_top_data_divide, "field 'tv_top_data_divide'");
        view = finder.findRequiredView(source, R.id.ll_content_data, "field 'll_content_data'");
        target.ll_content_data = finder.castView(view, R.id.ll_content_data, "field 'll_content_data'");
        view = finder.findRequiredView(source, R.id.ll_footer, "field 'll_footer'");
        target.ll_footer = finder.castView(view, R.id.ll_footer, "field 'll_footer'");
        view = finder.findRequiredView(source, R.id.tv_footer, "field 'tv_footer'");
        target.tv_footer = finder.castView(view, R.id.tv_footer, "field 'tv_footer'");
        // rl_bottom is the bar whose visibility onBindItem switches on or off for each message.
        view = finder.findRequiredView(source, R.id.rl_bottom, "field 'rl_bottom'");
        target.rl_bottom = finder.castView(view, R.id.rl_bottom, "field 'rl_bottom'");
        view = finder.findRequiredView(source, R.id.tv_bottom, "field 'tv_bottom'");
        target.tv_bottom = finder.castView(view, R.id.tv_bottom, "field 'tv_bottom'");
    }

    @Override
    public void unbind(T target) {
        // These are the same fields as in bind, so a field added to the holder needs a line in
        // both methods.
        target.tv_time = null;
        target.tv_title = null;
        target.ll_main = null;
        target.ll_top_data = null;
        target.tv_top_data_divide = null;
        target.ll_content_data = null;
        target.ll_footer = null;
        target.tv_footer = null;
        target.rl_bottom = null;
        target.tv_bottom = null;
    }
}
