/*
 * Fills the fifteen view fields of a ProductsViewHolder from its item layout, and clears them
 * again. The binder is parameterised on the holder type, so it can bind subclasses too. bind
 * resolves each resource id against source through the supplied Finder and stores the result on
 * the target. unbind sets every one of those same fields back to null. The field list in bind and
 * unbind must stay in step with the @Bind declarations in ProductsViewHolder.
 */
package com.dratavia.wd.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dratavia.wd.R;
import com.sunnybear.library.view.image.ImageDraweeView;
import com.sunnybear.library.view.viewpager.banner.ConvenientBanner;

public class ProductsAdapter$ProductsViewHolder$$ViewBinder<T extends ProductsAdapter.ProductsViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is handled in two steps: findRequiredView looks the id up in source, and castView
   * converts the view to the field's declared type. The quoted string names the field, so a layout
   * without that id, or with a view of the wrong type, fails with a message that points at the
   * field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_divider, "field 'topDivider'");
    // topDivider is declared as a plain View, so the found view is stored without a castView step.
    target.topDivider = view;
    view = finder.findRequiredView(source, R.id.iv_details, "field 'ivDetails'");
    target.ivDetails = finder.castView(view, R.id.iv_details, "field 'ivDetails'");
    view = finder.findRequiredView(source, R.id.iv_product_icon, "field 'ivProductIcon'");
    target.ivProductIcon = finder.castView(view, R.id.iv_product_icon, "field 'ivProductIcon'");
    view = finder.findRequiredView(source, R.id.iv_player, "field 'ivPlayer'");
    target.ivPlayer = finder.castView(view, R.id.iv_player, "field 'ivPlayer'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_subtitle, "field 'tvSubTitle'");
    target.tvSubTitle = finder.castView(view, R.id.tv_subtitle, "field 'tvSubTitle'");
    view = finder.findRequiredView(source, R.id.ll_first, "field 'llFirst'");
    target.llFirst = finder.castView(view, R.id.ll_first, "field 'llFirst'");
    view = finder.findRequiredView(source, R.id.tab_first, "field 'tvFirst'");
    target.tvFirst = finder.castView(view, R.id.tab_first, "field 'tvFirst'");
    view = finder.findRequiredView(source, R.id.ll_second, "field 'llSecond'");
    target.llSecond = finder.castView(view, R.id.ll_second, "field 'llSecond'");
    view = finder.findRequiredView(source, R.id.tab_second, "field 'tvSecond'");
    target.tvSecond = finder.castView(view, R.id.tab_second, "field 'tvSecond'");
    view = finder.findRequiredView(source, R.id.ll_third, "field 'llThird'");
    target.llThird = finder.castView(view, R.id.ll_third, "field 'llThird'");
    view = finder.findRequiredView(source, R.id.tab_third, "field 'tvThird'");
    target.tvThird = finder.castView(view, R.id.tab_third, "field 'tvThird'");
    view = finder.findRequiredView(source, R.id.ll_fourth, "field 'llFourth'");
    target.llFourth = finder.castView(view, R.id.ll_fourth, "field 'llFourth'");
    view = finder.findRequiredView(source, R.id.tab_fourth, "field 'tvFourth'");
    target.tvFourth = finder.castView(view, R.id.tab_fourth, "field 'tvFourth'");
    view = finder.findRequiredView(source, R.id.cb_banner, "field 'cb'");
    target.cb = finder.castView(view, R.id.cb_banner, "field 'cb'");
  }

  /**
   * Dropping every reference lets the holder stop pointing at views from a layout it no longer
   * uses; the target itself is left in place.
   */
  @Override public void unbind(T target) {
    target.topDivider = null;
    target.ivDetails = null;
    target.ivProductIcon = null;
    target.ivPlayer = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.llFirst = null;
    target.tvFirst = null;
    target.llSecond = null;
    target.tvSecond = null;
    target.llThird = null;
    target.tvThird = null;
    target.llFourth = null;
    target.tvFourth = null;
    target.cb = null;
  }
}
