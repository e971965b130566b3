/*
 * Fills and clears the five view fields of ChildrenAdapter.ViewHolder. bind looks up each required
 * view by its id inside source and casts it into the matching target field. unbind sets the same
 * five fields back to null so the holder stops referencing the views. A field added to ViewHolder
 * needs matching lines in both methods.
 */
package com.dratavia.wd.pt_companion.children.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dratavia.wd.R;
import com.sunnybear.library.view.image.ImageDraweeView;

public class ChildrenAdapter$ViewHolder$$ViewBinder<T extends ChildrenAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from source, and the quoted text names the field
    // in that error. castView then converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.iv_child_icon, "field 'ivChildIcon'");
    target.ivChildIcon = finder.castView(view, R.id.iv_child_icon, "field 'ivChildIcon'");
    view = finder.findRequiredView(source, R.id.iv_selected, "field 'ivSelected'");
    target.ivSelected = finder.castView(view, R.id.iv_selected, "field 'ivSelected'");
    view = finder.findRequiredView(source, R.id.tv_child_name, "field 'tvChildName'");
    target.tvChildName = finder.castView(view, R.id.tv_child_name, "field 'tvChildName'");
    view = finder.findRequiredView(source, R.id.tvIsApplying, "field 'tvIsApplying'");
    target.tvIsApplying = finder.castView(view, R.id.tvIsApplying, "field 'tvIsApplying'");
    view = finder.findRequiredView(source, R.id.layout_child_QR_code, "field 'layoutChildQRCode'");
    target.layoutChildQRCode = finder.castView(view, R.id.layout_child_QR_code, "field 'layoutChildQRCode'");
  }

  /**
   * Clears exactly the fields that bind assigned, leaving the holder free of view references.
   */
  @Override public void unbind(T target) {
    target.ivChildIcon = null;
    target.ivSelected = null;
    target.tvChildName = null;
    target.tvIsApplying = null;
    target.layoutChildQRCode = null;
  }
}
