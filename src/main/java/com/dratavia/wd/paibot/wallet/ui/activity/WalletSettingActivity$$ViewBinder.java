/*
 * Wires the limit settings screen's views into the activity's fields once the parent binder has
 * bound the navigation views, and clears them again on unbind. Each lookup uses findRequiredView,
 * so a layout without one of these ids fails at bind time with a message naming the field. The
 * clear-password text is routed to the activity's onClick through a debouncing listener.
 */
package com.dratavia.wd.paibot.wallet.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dratavia.wd.R;
import com.dratavia.wd.base.PTNavActivity$$ViewBinder;
import com.sunnybear.library.view.SlideSwitchView;

/**
 * 消费限额设置界面的视图绑定
 */
public class WalletSettingActivity$$ViewBinder<T extends WalletSettingActivity> extends PTNavActivity$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binding runs first so the base navigation fields are set before the screen's
        // own fields.
        super.bind(finder, target, source);
        target.wallet_ss_switch = finder.castView((View) finder.findRequiredView(source, R.id.wallet_ss_switch, "field 'wallet_ss_switch'"), R.id.wallet_ss_switch, "field 'wallet_ss_switch'");
        target.ll_payment_limit = finder.castView((View) finder.findRequiredView(source, R.id.ll_payment_limit, "field 'll_payment_limit'"), R.id.ll_payment_limit, "field 'll_payment_limit'");
        target.et_wallet_day_number = finder.castView((View) finder.findRequiredView(source, R.id.et_wallet_day_number, "field 'et_wallet_day_number'"), R.id.et_wallet_day_number, "field 'et_wallet_day_number'");
        target.et_wallet_month_number = finder.castView((View) finder.findRequiredView(source, R.id.et_wallet_month_number, "field 'et_wallet_month_number'"), R.id.et_wallet_month_number, "field 'et_wallet_month_number'");
        ((View) finder.findRequiredView(source, R.id.wallet_tv_eliminate, "method 'onClick'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        // The debouncing wrapper drops rapid repeat taps, so a quick double tap
                        // does not open two confirm dialogs.
                        target.onClick(p0);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Nulling the fields leaves the activity holding no view references after unbind.
        target.wallet_ss_switch = null;
        target.ll_payment_limit = null;
        target.et_wallet_day_number = null;
        target.et_wallet_month_number = null;
    }
}
