/*
 * Connects the find fragment to its layout: bind looks up each view by id in the given source,
 * stores four of them in the fragment's package-private fields, and routes clicks from six views
 * to the fragment's single onClick, which tells them apart by id. unbind later clears the stored
 * fields. bind must run after the layout exists, since every lookup here is required.
 */
package com.dratavia.wd.home;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dratavia.wd.R;
import com.sunnybear.library.view.viewpager.banner.ConvenientBanner;

public class DrataviaFindFragment$$ViewBinder<T extends DrataviaFindFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView fails when the id is absent, and castView fails when the view is not
     * the declared type; the text argument names the field or method for that error message.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.rl_main, "field 'rl_main'");
        target.rl_main = (RelativeLayout) finder.castView(view, R.id.rl_main, "field 'rl_main'");
        view = (View) finder.findRequiredView(source, R.id.cb_banner, "field 'cb_banner'");
        target.cb_banner = (ConvenientBanner) finder.castView(view, R.id.cb_banner, "field 'cb_banner'");
        view = (View) finder.findRequiredView(source, R.id.rl_no_discovery, "field 'rl_no_discovery' and method 'onClick'");
        target.rl_no_discovery = (RelativeLayout) finder.castView(view, R.id.rl_no_discovery, "field 'rl_no_discovery'");
        // A debouncing listener drops a repeat click that arrives before it re-enables itself, so
        // one quick double tap does not reach onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_no_discovery_failure, "field 'rl_no_discovery_failure'");
        target.rl_no_discovery_failure = (RelativeLayout) finder.castView(view, R.id.rl_no_discovery_failure, "field 'rl_no_discovery_failure'");
        // These views are looked up only to attach listeners and are not stored on the fragment.
        view = (View) finder.findRequiredView(source, R.id.si_test_0, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.si_test_1, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.si_wonderful, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.si_shark, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_no_data, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the four stored fields are cleared; the click listeners set in bind stay on their
     * views.
     */
    @Override
    public void unbind(T target) {
        target.rl_main = null;
        target.cb_banner = null;
        target.rl_no_discovery = null;
        target.rl_no_discovery_failure = null;
    }
}
