/*
 * Connects ChildGrownChartFragment's layout views to its fields. bind finds the required header
 * image and web view by id, failing if either is missing, and casts each view to its field's type.
 * unbind sets both fields to null again.
 */
package com.dratavia.wd.pt_companion.ability.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dratavia.wd.R;
import com.dratavia.wd.base.BasicWebView;
import com.sunnybear.library.view.image.ImageDraweeView;

public class ChildGrownChartFragment$$ViewBinder<T extends com.dratavia.wd.pt_companion.ability.ui.fragment.ChildGrownChartFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_top, "field 'ivTop'");
        target.ivTop = finder.castView(view, R.id.iv_top, "field 'ivTop'");
        // The id wv_content is bound to the field named webView, so the error text names webView.
        view = finder.findRequiredView(source, R.id.wv_content, "field 'webView'");
        target.webView = finder.castView(view, R.id.wv_content, "field 'webView'");
    }

    @Override
    public void unbind(T target) {
        target.ivTop = null;
        target.webView = null;
    }
}
