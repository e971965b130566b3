package com.dratavia.wd.pt_me.message;

import android.view.View;

import butterknife.ButterKnife;

import com.dratavia.wd.R;

public class MessageAdapter$MessageHolder$$ViewBinder<T extends MessageAdapter.MessageHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_tip, "field 'iv_tip'");
        target.iv_tip = finder.castView(view, R.id.iv_tip, "field 'iv_tip'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
        target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
        target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
        view = finder.findRequiredView(source, R.id.tv_from, "field 'tv_from'");
        target.tv_from = finder.castView(view, R.id.tv_from, "field 'tv_from'");
    }

    @Override
    public void unbind(T target) {
        target.iv_tip = null;
        target.tv_content = null;
        target.tv_time = null;
        target.tv_from = null;
    }
}
