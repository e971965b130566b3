/*
 * Binds GuidanceChildQRCodeActivity: the required WebView goes into wv_child_qrcode, and
 * ll_continue clicks reach target.onClick through a debouncing listener; unbind clears the field.
 */
package com.dratavia.wd.guidance.ui;

import android.view.View;

import com.dratavia.wd.R;

public class GuidanceChildQRCodeActivity$$ViewBinder<T extends com.dratavia.wd.guidance.ui.GuidanceChildQRCodeActivity> extends com.dratavia.wd.base.PTWDActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // The base PTWDActivity views are bound before this class's own.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.wv_child_qrcode, "field 'wv_child_qrcode'");
    target.wv_child_qrcode = finder.castView(view, R.id.wv_child_qrcode, "field 'wv_child_qrcode'");
    view = finder.findRequiredView(source, R.id.ll_continue, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // The listener on ll_continue is left in place.
    target.wv_child_qrcode = null;
  }
}
