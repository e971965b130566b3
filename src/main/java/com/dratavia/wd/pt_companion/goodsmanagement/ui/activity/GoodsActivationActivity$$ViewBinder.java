/*
 * Binds the ll_main and lrv_recycler fields of a GoodsActivationActivity to their layout views,
 * after the base navigation binder has bound its own fields, and nulls them again on unbind.
 */
package com.dratavia.wd.pt_companion.goodsmanagement.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dratavia.wd.R;
import com.dratavia.wd.base.PTNavActivity$$ViewBinder;

public class GoodsActivationActivity$$ViewBinder<T extends GoodsActivationActivity> extends PTNavActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails if the id is missing from the layout, and castView types the view for
    // the field.
    view = finder.findRequiredView(source, R.id.ll_main, "field 'll_main'");
    target.ll_main = finder.castView(view, R.id.ll_main, "field 'll_main'");
    view = finder.findRequiredView(source, R.id.lrv_recycler, "field 'lrv_recycler'");
    target.lrv_recycler = finder.castView(view, R.id.lrv_recycler, "field 'lrv_recycler'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.ll_main = null;
    target.lrv_recycler = null;
  }
}
