/*
 * Binds PopProductsAdapter.ProductViewHolder to its item layout: bind finds the icon and name
 * views by id in source, casts them and stores them on the holder, and unbind nulls both fields so
 * the holder no longer references the views.
 */
package com.dratavia.wd.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dratavia.wd.R;
import com.sunnybear.library.view.image.ImageDraweeView;

public class PopProductsAdapter$ProductViewHolder$$ViewBinder<T extends PopProductsAdapter.ProductViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both lookups are required, so a layout missing either id fails here instead of leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.iv_product_icon, "field 'ivProductIcon'");
    target.ivProductIcon = finder.castView(view, R.id.iv_product_icon, "field 'ivProductIcon'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
  }

  @Override
  public void unbind(T target) {
    target.ivProductIcon = null;
    target.tvProductName = null;
  }
}
