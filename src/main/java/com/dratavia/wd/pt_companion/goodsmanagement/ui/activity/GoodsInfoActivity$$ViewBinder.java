/*
 * Connects the goods info layout to its activity: bind looks up every view the activity keeps,
 * stores it in the matching field and sends clicks on five views to the activity's single onClick.
 * The parent binder runs first in both bind and unbind, so the navigation fields are set before
 * this class's own. bind must run after the layout exists in source. unbind is its counterpart,
 * clearing the same fields so the activity stops holding the views.
 */
package com.dratavia.wd.pt_companion.goodsmanagement.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dratavia.wd.R;
import com.dratavia.wd.base.PTNavActivity$$ViewBinder;

/**
 * The type parameter lets the same binder serve GoodsInfoActivity and any subclass, with target
 * typed as that subclass.
 */
public class GoodsInfoActivity$$ViewBinder<T extends GoodsInfoActivity> extends PTNavActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, final Object source) {
        // Binds the fields of the parent navigation activity before the fields below. The parent's
        // own lookups fail the same way if its views are absent.
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails when the id is not under source. The quoted text only names the
        // field or method in that failure message. castView then converts the View to the field's
        // declared type.
        view = finder.findRequiredView(source, R.id.rl_function, "field 'rl_function'");
        target.rl_function = finder.castView(view, R.id.rl_function, "field 'rl_function'");
        view = finder.findRequiredView(source, R.id.iv_func_0, "field 'iv_func_0'");
        target.iv_func_0 = finder.castView(view, R.id.iv_func_0, "field 'iv_func_0'");
        view = finder.findRequiredView(source, R.id.tv_function_0, "field 'tv_function_0'");
        target.tv_function_0 = finder.castView(view, R.id.tv_function_0, "field 'tv_function_0'");
        // This view is both stored and made clickable. The DebouncingOnClickListener drops a click
        // that arrives too soon after the previous one, which keeps a double tap from starting a
        // sync twice.
        view = finder.findRequiredView(source, R.id.ll_synchro, "field 'll_synchro' and method 'onClick'");
        target.ll_synchro = finder.castView(view, R.id.ll_synchro, "field 'll_synchro'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                // Every click route in this binder ends in the same target.onClick, which tells
                // the views apart by id.
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.tv_synchro, "field 'tv_synchro'");
        target.tv_synchro = finder.castView(view, R.id.tv_synchro, "field 'tv_synchro'");
        view = finder.findRequiredView(source, R.id.ll_retry, "field 'll_retry'");
        target.ll_retry = finder.castView(view, R.id.ll_retry, "field 'll_retry'");
        view = finder.findRequiredView(source, R.id.iv_synchro, "field 'iv_synchro'");
        target.iv_synchro = finder.castView(view, R.id.iv_synchro, "field 'iv_synchro'");
        view = finder.findRequiredView(source, R.id.fl_battery, "field 'fl_battery'");
        target.fl_battery = finder.castView(view, R.id.fl_battery, "field 'fl_battery'");
        view = finder.findRequiredView(source, R.id.tv_battery, "field 'tv_battery'");
        target.tv_battery = finder.castView(view, R.id.tv_battery, "field 'tv_battery'");
        view = finder.findRequiredView(source, R.id.ll_main, "field 'll_main'");
        target.ll_main = finder.castView(view, R.id.ll_main, "field 'll_main'");
        view = finder.findRequiredView(source, R.id.wv_content, "field 'wv_content'");
        target.wv_content = finder.castView(view, R.id.wv_content, "field 'wv_content'");
        view = finder.findRequiredView(source, R.id.iv_bg_img, "field 'iv_bg_img'");
        target.iv_bg_img = finder.castView(view, R.id.iv_bg_img, "field 'iv_bg_img'");
        view = finder.findRequiredView(source, R.id.ll_tools, "field 'll_tools'");
        target.ll_tools = finder.castView(view, R.id.ll_tools, "field 'll_tools'");
        view = finder.findRequiredView(source, R.id.rl_tools1, "field 'rlTools1' and method 'onClick'");
        target.rlTools1 = finder.castView(view, R.id.rl_tools1, "field 'rlTools1'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.iv_icon_1, "field 'ivIcon1'");
        target.ivIcon1 = finder.castView(view, R.id.iv_icon_1, "field 'ivIcon1'");
        view = finder.findRequiredView(source, R.id.tv_number_1, "field 'tvNumber1'");
        target.tvNumber1 = finder.castView(view, R.id.tv_number_1, "field 'tvNumber1'");
        view = finder.findRequiredView(source, R.id.tv_tab_1, "field 'tvTab1'");
        target.tvTab1 = finder.castView(view, R.id.tv_tab_1, "field 'tvTab1'");
        view = finder.findRequiredView(source, R.id.rl_tools2, "field 'rlTools2' and method 'onClick'");
        target.rlTools2 = finder.castView(view, R.id.rl_tools2, "field 'rlTools2'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.iv_icon_2, "field 'ivIcon2'");
        target.ivIcon2 = finder.castView(view, R.id.iv_icon_2, "field 'ivIcon2'");
        view = finder.findRequiredView(source, R.id.tv_number_2, "field 'tvNumber2'");
        target.tvNumber2 = finder.castView(view, R.id.tv_number_2, "field 'tvNumber2'");
        view = finder.findRequiredView(source, R.id.tv_tab_2, "field 'tvTab2'");
        target.tvTab2 = finder.castView(view, R.id.tv_tab_2, "field 'tvTab2'");
        view = finder.findRequiredView(source, R.id.rl_tools3, "field 'rlTools3' and method 'onClick'");
        target.rlTools3 = finder.castView(view, R.id.rl_tools3, "field 'rlTools3'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.iv_icon_3, "field 'ivIcon3'");
        target.ivIcon3 = finder.castView(view, R.id.iv_icon_3, "field 'ivIcon3'");
        view = finder.findRequiredView(source, R.id.tv_number_3, "field 'tvNumber3'");
        target.tvNumber3 = finder.castView(view, R.id.tv_number_3, "field 'tvNumber3'");
        view = finder.findRequiredView(source, R.id.tv_tab_3, "field 'tvTab3'");
        target.tvTab3 = finder.castView(view, R.id.tv_tab_3, "field 'tvTab3'");
        // The field is declared as a plain View, so no cast is needed.
        view = finder.findRequiredView(source, R.id.view, "field 'view'");
        target.view = view;
        view = finder.findRequiredView(source, R.id.brv_function, "field 'brv_function'");
        target.brv_function = finder.castView(view, R.id.brv_function, "field 'brv_function'");
        // tv_retry only gets a click listener and has no field, so unbind has nothing to clear for
        // it.
        view = finder.findRequiredView(source, R.id.tv_retry, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });

    }

    @Override
    public void unbind(T target) {
        // Clears the parent's fields first, then this class's own. Listeners set on the views are
        // left in place.
        super.unbind(target);
        // Each field set in bind is reset to null here, in the same order.
        target.rl_function = null;
        target.iv_func_0 = null;
        target.tv_function_0 = null;
        target.ll_synchro = null;
        target.tv_synchro = null;
        target.ll_retry = null;
        target.iv_synchro = null;
        target.fl_battery = null;
        target.tv_battery = null;
        target.ll_main = null;
        target.wv_content = null;
        target.iv_bg_img = null;
        target.ll_tools = null;
        target.rlTools1 = null;
        target.ivIcon1 = null;
        target.tvNumber1 = null;
        target.tvTab1 = null;
        target.rlTools2 = null;
        target.ivIcon2 = null;
        target.tvNumber2 = null;
        target.tvTab2 = null;
        target.rlTools3 = null;
        target.ivIcon3 = null;
        target.tvNumber3 = null;
        target.tvTab3 = null;
        target.view = null;
        target.brv_function = null;
    }
}
