/*
 * Binds the views of one child row holder. Each view is looked up by id in the inflated row and
 * cast into the holder's field. Unlike the activity binder, there is no parent binder to call
 * first. Unbind sets every bound field back to null.
 */
package com.dratavia.wd.pt_me.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dratavia.wd.R;
import com.sunnybear.library.view.image.ImageDraweeView;

public class MyChildrenAdapter$ViewHolder$$ViewBinder<T extends com.dratavia.wd.pt_me.view.MyChildrenAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.iv_child_icon, "field 'ivChildIcon'");
    target.ivChildIcon = finder.castView(view, R.id.iv_child_icon, "field 'ivChildIcon'");
    view = finder.findRequiredView(source, R.id.iv_selected, "field 'ivSelected'");
    target.ivSelected = finder.castView(view, R.id.iv_selected, "field 'ivSelected'");
    view = finder.findRequiredView(source, R.id.tv_child_name, "field 'tvChildName'");
    target.tvChildName = finder.castView(view, R.id.tv_child_name, "field 'tvChildName'");
    view = finder.findRequiredView(source, R.id.layout_child, "field 'layoutChild'");
    target.layoutChild = finder.castView(view, R.id.layout_child, "field 'layoutChild'");
    view = finder.findRequiredView(source, R.id.layout_child_QR_code, "field 'layoutChildQRCode'");
    target.layoutChildQRCode = finder.castView(view, R.id.layout_child_QR_code, "field 'layoutChildQRCode'");
    view = finder.findRequiredView(source, R.id.iv_child_QR, "field 'ivChildQR'");
    target.ivChildQR = finder.castView(view, R.id.iv_child_QR, "field 'ivChildQR'");
    view = finder.findRequiredView(source, R.id.tv_child_cmd, "field 'tvChildCmd'");
    target.tvChildCmd = finder.castView(view, R.id.tv_child_cmd, "field 'tvChildCmd'");
    // The divider is stored as a plain View, so it needs no cast, unlike the other seven fields.
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
  }

  /**
   * Clearing the fields means the holder no longer keeps references to the row's views.
   */
  @Override public void unbind(T target) {
    target.ivChildIcon = null;
    target.ivSelected = null;
    target.tvChildName = null;
    target.layoutChild = null;
    target.layoutChildQRCode = null;
    target.ivChildQR = null;
    target.tvChildCmd = null;
    target.line = null;
  }
}
