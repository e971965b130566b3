/*
 * Wires PayPopupWindow's views by id into the target's package-visible fields. The two method
 * tiles, the confirm button and the close icon each get a debouncing listener that forwards the
 * tap to target.onClick. unbind clears the five view fields, and the listeners stay on the views.
 */
package com.dratavia.wd.paibot.wallet.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dratavia.wd.R;

// Generated code from Butter Knife. Do not modify!
public class PayPopupWindow$$ViewBinder<T extends com.dratavia.wd.paibot.wallet.ui.activity.PayPopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted description.
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tv_title_name'");
    target.tv_title_name = finder.castView(view, R.id.tv_title_name, "field 'tv_title_name'");
    // The tv_app_name view is stored in the field tv_grape_currency, the name the description
    // strings use, so the popup shows its coin text in that slot.
    view = finder.findRequiredView(source, R.id.tv_app_name, "field 'tv_grape_currency'");
    target.tv_grape_currency = finder.castView(view, R.id.tv_app_name, "field 'tv_grape_currency'");
    view = finder.findRequiredView(source, R.id.fl_Alipay, "field 'fl_Alipay' and method 'onClick'");
    target.fl_Alipay = finder.castView(view, R.id.fl_Alipay, "field 'fl_Alipay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_WeChat_payment, "field 'fl_WeChat_payment' and method 'onClick'");
    target.fl_WeChat_payment = finder.castView(view, R.id.fl_WeChat_payment, "field 'fl_WeChat_payment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_confirm_payment, "field 'btn_confirm_payment' and method 'onClick'");
    target.btn_confirm_payment = finder.castView(view, R.id.btn_confirm_payment, "field 'btn_confirm_payment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a listener is attached for iv_close, since the target has no field for it.
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_title_name = null;
    target.tv_grape_currency = null;
    target.fl_Alipay = null;
    target.fl_WeChat_payment = null;
    target.btn_confirm_payment = null;
  }
}
