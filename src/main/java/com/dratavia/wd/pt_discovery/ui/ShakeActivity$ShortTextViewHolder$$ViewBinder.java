/*
 * Binds the title and content views of a ShortTextViewHolder on top of the tag fields set by the
 * ViewHolder binder, and nulls them on unbind. ShortTextViewHolder's constructor triggers it for
 * each inflated short-text card.
 */
package com.dratavia.wd.pt_discovery.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dratavia.wd.R;

public class ShakeActivity$ShortTextViewHolder$$ViewBinder<T extends ShakeActivity.ShortTextViewHolder> extends ShakeActivity$ViewHolder$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Tag fields are bound first, so the short-text layout needs the tag ids too.
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.tvTitle = null;
        target.tvContent = null;
    }
}
