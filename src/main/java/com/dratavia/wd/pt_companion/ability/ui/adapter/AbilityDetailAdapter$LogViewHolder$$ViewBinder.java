/*
 * Fills each of the log row holder's seven view fields from the source by resource id, one
 * find-and-cast pair per field, and nulls the same seven on unbind. Any id missing from the layout
 * makes findRequiredView fail with that field's name.
 */
package com.dratavia.wd.pt_companion.ability.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dratavia.wd.R;
import com.sunnybear.library.view.image.ImageDraweeView;

public class AbilityDetailAdapter$LogViewHolder$$ViewBinder<T extends AbilityDetailAdapter.LogViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    // divider is stored as found, with no cast, because its field is declared as a plain View.
    target.divider = view;
    view = finder.findRequiredView(source, R.id.tv_header, "field 'tvHeader'");
    target.tvHeader = finder.castView(view, R.id.tv_header, "field 'tvHeader'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
  }

  /**
   * Clears every field that bind set, so the holder lets go of the row's views; a field added to
   * bind must also be cleared here.
   */
  @Override public void unbind(T target) {
    target.llContent = null;
    target.divider = null;
    target.tvHeader = null;
    target.tvNumber = null;
    target.tvContent = null;
    target.tvTime = null;
    target.ivIcon = null;
  }
}
