package com.dratavia.wd.pt_me.message;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dratavia.wd.R;
import com.dratavia.wd.base.PTNavActivity$$ViewBinder;

public class MessageActivity$$ViewBinder<T extends MessageActivity> extends PTNavActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.tv_request, "field 'tv_request'");
        target.tv_request = finder.castView(view, R.id.tv_request, "field 'tv_request'");
        view = finder.findRequiredView(source, R.id.iv_request, "field 'iv_request'");
        target.iv_request = finder.castView(view, R.id.iv_request, "field 'iv_request'");
        view = finder.findRequiredView(source, R.id.tv_notify, "field 'tv_notify'");
        target.tv_notify = finder.castView(view, R.id.tv_notify, "field 'tv_notify'");
        view = finder.findRequiredView(source, R.id.iv_notify, "field 'iv_notify'");
        target.iv_notify = finder.castView(view, R.id.iv_notify, "field 'iv_notify'");
        view = finder.findRequiredView(source, R.id.rv_messages, "field 'rv_messages'");
        target.rv_messages = finder.castView(view, R.id.rv_messages, "field 'rv_messages'");
        view = finder.findRequiredView(source, R.id.tv_message_empty, "field 'tv_message_empty'");
        target.tv_message_empty = finder.castView(view, R.id.tv_message_empty, "field 'tv_message_empty'");
        view = finder.findRequiredView(source, R.id.rl_request, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_notify, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.tv_request = null;
        target.iv_request = null;
        target.tv_notify = null;
        target.iv_notify = null;
        target.rv_messages = null;
        target.tv_message_empty = null;
    }
}
