/*
 * Fills the three tag labels and the tag row shared by both result card holders, and nulls them on
 * unbind. The music and short-text binders call it through super before binding their own views.
 */
package com.dratavia.wd.pt_discovery.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dratavia.wd.R;

/**
 * Has no parent binder, so bind and unbind touch only these four fields.
 */
public class ShakeActivity$ViewHolder$$ViewBinder<T extends ShakeActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.tv_tag1, "field 'tvTag1'");
        target.tvTag1 = finder.castView(view, R.id.tv_tag1, "field 'tvTag1'");
        view = finder.findRequiredView(source, R.id.tv_tag2, "field 'tvTag2'");
        target.tvTag2 = finder.castView(view, R.id.tv_tag2, "field 'tvTag2'");
        view = finder.findRequiredView(source, R.id.tv_tag3, "field 'tvTag3'");
        target.tvTag3 = finder.castView(view, R.id.tv_tag3, "field 'tvTag3'");
        view = finder.findRequiredView(source, R.id.layout_tag, "field 'layoutTag'");
        target.layoutTag = finder.castView(view, R.id.layout_tag, "field 'layoutTag'");
    }

    @Override
    public void unbind(T target) {
        target.tvTag1 = null;
        target.tvTag2 = null;
        target.tvTag3 = null;
        target.layoutTag = null;
    }
}
