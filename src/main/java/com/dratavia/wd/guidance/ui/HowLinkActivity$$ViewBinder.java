/*
 * Binds HowLinkActivity's required wv_how_link view into wvHowLink after the PTNavActivity
 * bindings, and clears that field on unbind.
 */
package com.dratavia.wd.guidance.ui;

import android.view.View;

import com.dratavia.wd.R;

public class HowLinkActivity$$ViewBinder<T extends com.dratavia.wd.guidance.ui.HowLinkActivity> extends com.dratavia.wd.base.PTNavActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.wv_how_link, "field 'wvHowLink'");
    target.wvHowLink = finder.castView(view, R.id.wv_how_link, "field 'wvHowLink'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.wvHowLink = null;
  }
}
