/*
 * Looks up the header row's tv_sum view in the source and stores it, cast, in the holder's tvSum
 * field; findRequiredView fails with the quoted field name when that id is absent.
 */
package com.dratavia.wd.pt_companion.ability.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dratavia.wd.R;

public class AbilityDetailAdapter$HeaderViewHolder$$ViewBinder<T extends AbilityDetailAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_sum, "field 'tvSum'");
    target.tvSum = finder.castView(view, R.id.tv_sum, "field 'tvSum'");
  }

  @Override public void unbind(T target) {
    target.tvSum = null;
  }
}
