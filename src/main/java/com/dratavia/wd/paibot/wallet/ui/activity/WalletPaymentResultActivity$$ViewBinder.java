/*
 * Binds the payment-result screen's views onto the activity's fields, after the parent binder has
 * bound its own, and clears them again on unbind. Each view is looked up by id, cast to the
 * field's type and stored on the target. The three buttons are also wired to the activity's
 * onClick through ButterKnife's debouncing listener, which drops a click that arrives while an
 * earlier one is still being handled. unbind nulls the same six fields after the parent's unbind.
 */
package com.dratavia.wd.paibot.wallet.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dratavia.wd.R;
import com.dratavia.wd.base.PTNavActivity$$ViewBinder;

public class WalletPaymentResultActivity$$ViewBinder<T extends com.dratavia.wd.paibot.wallet.ui.activity.WalletPaymentResultActivity> extends com.dratavia.wd.base.PTNavActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binds the inherited navigation views first. findRequiredView throws if an id is
    // absent from the layout, and the quoted text names the field in that error.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_payment_result, "field 'tv_payment_result'");
    target.tv_payment_result = finder.castView(view, R.id.tv_payment_result, "field 'tv_payment_result'");
    view = finder.findRequiredView(source, R.id.tv_payment_describe, "field 'tv_payment_describe'");
    target.tv_payment_describe = finder.castView(view, R.id.tv_payment_describe, "field 'tv_payment_describe'");
    view = finder.findRequiredView(source, R.id.btn_wallet_payment_confirm, "field 'btn_wallet_payment_confirm' and method 'onClick'");
    target.btn_wallet_payment_confirm = finder.castView(view, R.id.btn_wallet_payment_confirm, "field 'btn_wallet_payment_confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_wallet_payment_cancel, "field 'btn_wallet_payment_cancel' and method 'onClick'");
    target.btn_wallet_payment_cancel = finder.castView(view, R.id.btn_wallet_payment_cancel, "field 'btn_wallet_payment_cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_wallet_re_payment, "field 'btn_wallet_re_payment' and method 'onClick'");
    target.btn_wallet_re_payment = finder.castView(view, R.id.btn_wallet_re_payment, "field 'btn_wallet_re_payment'");
    // The activity's showResult and updateStatusInfo later replace this button's listener with
    // their own, so this debounced route to onClick only lasts until a status arrives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_failure, "field 'll_failure'");
    target.ll_failure = finder.castView(view, R.id.ll_failure, "field 'll_failure'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Dropping the view references after unbind means any later access to these fields throws a
    // NullPointerException instead of touching views from a destroyed layout.
    target.tv_payment_result = null;
    target.tv_payment_describe = null;
    target.btn_wallet_payment_confirm = null;
    target.btn_wallet_payment_cancel = null;
    target.btn_wallet_re_payment = null;
    target.ll_failure = null;
  }
}
