/*
 * Wires WalletActivity's views and click handlers to the layout, and clears them again. bind lets
 * the parent binder attach its own views first. It then looks up each required view by id and
 * casts it into the matching target field. For four ids it routes clicks through a debouncing
 * listener to target.onClick. unbind clears the same seven fields after the parent's unbind.
 */
package com.dratavia.wd.paibot.wallet.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dratavia.wd.R;
import com.dratavia.wd.base.PTNavActivity$$ViewBinder;
import com.dratavia.wd.widgets.customview.MyHorizontalScrollView;

public class WalletActivity$$ViewBinder<T extends WalletActivity> extends PTNavActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Calling the parent binder first sets the views PTNavActivity declares before this class
        // binds its own.
        super.bind(finder, target, source);

        View view;
        // findRequiredView throws when the id is missing from source, and the message carries the
        // given description, so every view listed here must exist in the layout.
        view = finder.findRequiredView(source, R.id.tv_ptb_balance_integral_part, "field 'tv_ptb_balance_integral_part'");
        target.tv_ptb_balance_integral_part = finder.castView(view, R.id.tv_ptb_balance_integral_part, "field 'tv_ptb_balance_integral_part'");

        view = finder.findRequiredView(source, R.id.tv_ptb_balance_decimal_part, "field 'tv_ptb_balance_decimal_part'");
        target.tv_ptb_balance_decimal_part = finder.castView(view, R.id.tv_ptb_balance_decimal_part, "field 'tv_ptb_balance_decimal_part'");

        view = finder.findRequiredView(source, R.id.sv_wallet_money, "field 'mHorizontalScrollView'");
        target.mHorizontalScrollView = finder.castView(view, R.id.sv_wallet_money, "field 'mHorizontalScrollView'");

        view = finder.findRequiredView(source, R.id.fl_no_data, "field 'fl_no_data'");
        target.fl_no_data = finder.castView(view, R.id.fl_no_data, "field 'fl_no_data'");

        view = finder.findRequiredView(source, R.id.et_wallet_money, "field 'et_wallet_money'");
        target.et_wallet_money = finder.castView(view, R.id.et_wallet_money, "field 'et_wallet_money'");

        view = finder.findRequiredView(source, R.id.tv_pt_coin, "field 'tv_pt_coin'");
        target.tv_pt_coin = finder.castView(view, R.id.tv_pt_coin, "field 'tv_pt_coin'");

        // This view is both stored in a field and given a click listener, so the description names
        // both uses.
        view = finder.findRequiredView(source, R.id.btn_wallet_recharge, "field 'btn_wallet_recharge' and method 'onClick'");
        target.btn_wallet_recharge = finder.castView(view, R.id.btn_wallet_recharge, "field 'btn_wallet_recharge'");
        // The debouncing listener collapses rapid repeat taps into one doClick, so target.onClick
        // is not run twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The setting, request and bill views have no field, only a click listener, so they appear
        // neither in a field assignment nor in unbind.
        view = finder.findRequiredView(source, R.id.tv_wallet_setting, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_wallet_request, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_wallet_bill, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Only the fields are nulled; the click listeners set in bind stay attached to their
        // views.
        target.tv_ptb_balance_integral_part = null;
        target.tv_ptb_balance_decimal_part = null;
        target.mHorizontalScrollView = null;
        target.fl_no_data = null;
        target.et_wallet_money = null;
        target.tv_pt_coin = null;
        target.btn_wallet_recharge = null;
    }
}
