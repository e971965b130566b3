/*
 * Connects each view field of the article row holder to the child view with the matching id, and
 * releases those fields again. bind looks up each id in source through the finder, then casts the
 * view to the field's declared type. The finder fails with an error naming the field when an id is
 * absent. unbind sets the same nineteen fields back to null. The two methods, the holder's @Bind
 * fields and the layout's ids have to stay in step.
 */
package com.dratavia.wd.pt_companion.companion.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dratavia.wd.R;

/**
 * The type bound lets bind and unbind write the holder's package-private fields directly, so this
 * binder has to sit in the holder's package.
 */
public class ReportCardAdapter$GameDetailHolder$$ViewBinder<T extends ReportCardAdapter.GameDetailHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup; each id is found first and then cast in the
        // statement after it.
        View view;
        // The quoted description appears in the failure message if the layout has no view with
        // this id.
        view = finder.findRequiredView(source, R.id.iv_sign, "field 'iv_sign'");
        // castView checks the found view against the field type, here ImageDraweeView, so a layout
        // that uses another view class for iv_sign fails when binding rather than on first use.
        target.iv_sign = finder.castView(view, R.id.iv_sign, "field 'iv_sign'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
        target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
        target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
        view = finder.findRequiredView(source, R.id.tv_title_multi, "field 'tv_title_multi'");
        target.tv_title_multi = finder.castView(view, R.id.tv_title_multi, "field 'tv_title_multi'");
        view = finder.findRequiredView(source, R.id.rl_article1, "field 'rl_article1'");
        target.rl_article1 = finder.castView(view, R.id.rl_article1, "field 'rl_article1'");
        view = finder.findRequiredView(source, R.id.tv_article1, "field 'tv_article1'");
        target.tv_article1 = finder.castView(view, R.id.tv_article1, "field 'tv_article1'");
        view = finder.findRequiredView(source, R.id.iv_article1, "field 'iv_article1'");
        target.iv_article1 = finder.castView(view, R.id.iv_article1, "field 'iv_article1'");
        view = finder.findRequiredView(source, R.id.rl_article2, "field 'rl_article2'");
        target.rl_article2 = finder.castView(view, R.id.rl_article2, "field 'rl_article2'");
        view = finder.findRequiredView(source, R.id.tv_article2, "field 'tv_article2'");
        target.tv_article2 = finder.castView(view, R.id.tv_article2, "field 'tv_article2'");
        view = finder.findRequiredView(source, R.id.iv_article2, "field 'iv_article2'");
        target.iv_article2 = finder.castView(view, R.id.iv_article2, "field 'iv_article2'");
        view = finder.findRequiredView(source, R.id.rl_article3, "field 'rl_article3'");
        target.rl_article3 = finder.castView(view, R.id.rl_article3, "field 'rl_article3'");
        view = finder.findRequiredView(source, R.id.tv_article3, "field 'tv_article3'");
        target.tv_article3 = finder.castView(view, R.id.tv_article3, "field 'tv_article3'");
        view = finder.findRequiredView(source, R.id.iv_article3, "field 'iv_article3'");
        target.iv_article3 = finder.castView(view, R.id.iv_article3, "field 'iv_article3'");
        view = finder.findRequiredView(source, R.id.rl_article4, "field 'rl_article4'");
        target.rl_article4 = finder.castView(view, R.id.rl_article4, "field 'rl_article4'");
        view = finder.findRequiredView(source, R.id.tv_article4, "field 'tv_article4'");
        target.tv_article4 = finder.castView(view, R.id.tv_article4, "field 'tv_article4'");
        view = finder.findRequiredView(source, R.id.iv_article4, "field 'iv_article4'");
        target.iv_article4 = finder.castView(view, R.id.iv_article4, "field 'iv_article4'");
        // ll_main is the row container that onBindItem gives a click listener.
        view = finder.findRequiredView(source, R.id.ll_main, "field 'll_main'");
        target.ll_main = finder.castView(view, R.id.ll_main, "field 'll_main'");
        view = finder.findRequiredView(source, R.id.rl_gamedetail_image, "field 'rl_gamedetail_image'");
        target.rl_gamedetail_image = finder.castView(view, R.id.rl_gamedetail_image, "field 'rl_gamedetail_image'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field drops the holder's references to the views; each field written
        // in bind has a matching line here.
        target.iv_sign = null;
        target.tv_title = null;
        target.tv_content = null;
        target.tv_time = null;
        target.tv_title_multi = null;
        target.rl_article1 = null;
        target.tv_article1 = null;
        target.iv_article1 = null;
        target.rl_article2 = null;
        target.tv_article2 = null;
        target.iv_article2 = null;
        target.rl_article3 = null;
        target.tv_article3 = null;
        target.iv_article3 = null;
        target.rl_article4 = null;
        target.tv_article4 = null;
        target.iv_article4 = null;
        target.ll_main = null;
        target.rl_gamedetail_image = null;
    }
}
