/*
 * Binds the title text, open text and icon of GoodsListAdapter.GoodsTitleListViewHoider from the
 * section header layout, and nulls them on unbind.
 */
package com.dratavia.wd.pt_companion.goodsmanagement.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dratavia.wd.R;

public class GoodsListAdapter$GoodsTitleListViewHoider$$ViewBinder<T extends GoodsListAdapter.GoodsTitleListViewHoider> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    // The label string names the field titleView, not the id, in the error raised when tv_title is
    // missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.tv_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.tv_open, "field 'openView'");
    target.openView = finder.castView(view, R.id.tv_open, "field 'openView'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'");
    target.iv_icon = finder.castView(view, R.id.iv_icon, "field 'iv_icon'");
  }

  @Override
  public void unbind(T target) {
    target.titleView = null;
    target.openView = null;
    target.iv_icon = null;
  }
}
