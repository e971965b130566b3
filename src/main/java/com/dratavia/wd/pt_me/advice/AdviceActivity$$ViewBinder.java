/*
 * Binds the feedback screen's views from the layout source into the activity's fields. The parent
 * binder runs first for inherited fields. The submit button also gets a debouncing click listener
 * that passes the tapped view to the activity's onClick. Each view is required: ButterKnife fails
 * the bind when an id is absent. unbind undoes the work in the same parent-first order.
 */
package com.dratavia.wd.pt_me.advice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dratavia.wd.R;
import com.dratavia.wd.base.PTWDActivity$$ViewBinder;

public class AdviceActivity$$ViewBinder<T extends AdviceActivity> extends PTWDActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binder runs before this class assigns any of its own fields.
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.etAdvice, "field 'etAdvice'");
        target.etAdvice = finder.castView(view, R.id.etAdvice, "field 'etAdvice'");
        view = finder.findRequiredView(source, R.id.tvCountLimit, "field 'tvCountLimit'");
        target.tvCountLimit = finder.castView(view, R.id.tvCountLimit, "field 'tvCountLimit'");
        view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
        target.etPhone = finder.castView(view, R.id.etPhone, "field 'etPhone'");
        // The description names both the field and the method because this one view backs a field
        // and the click handler.
        view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        // onClick switches on the view id, so the button id must stay
                        // R.id.btnSubmit for the tap to reach submit or finish.
                        target.onClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.rlComplete, "field 'rlComplete'");
        target.rlComplete = finder.castView(view, R.id.rlComplete, "field 'rlComplete'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field after the parent unbinds stops the activity from keeping these views
        // after unbinding.
        super.unbind(target);
        target.etAdvice = null;
        target.tvCountLimit=null;
        target.etPhone=null;
        target.btnSubmit=null;
        target.rlComplete = null;
    }
}
