/*
 * Binds the request screen's swipe-menu list by id into lv_app_list, after the parent binder's
 * bindings. unbind clears it after the parent unbinds. A missing id makes findRequiredView fail at
 * bind time.
 */
package com.dratavia.wd.paibot.wallet.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dratavia.wd.R;
import com.dratavia.wd.base.PTNavActivity$$ViewBinder;
import com.dratavia.wd.paibot.wallet.view.swipemenulistview.SwipeMenuListView;

public class WalletRequestActivity$$ViewBinder<T extends com.dratavia.wd.paibot.wallet.ui.activity.WalletRequestActivity> extends com.dratavia.wd.base.PTNavActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.lv_app_list, "field 'lv_app_list'");
    target.lv_app_list = finder.castView(view, R.id.lv_app_list, "field 'lv_app_list'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.lv_app_list = null;
  }
}
