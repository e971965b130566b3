/*
 * Looks up the child ability row's icon, count and name views by resource id and stores each,
 * cast, in the holder; unbind sets all three back to null. A missing id makes findRequiredView
 * fail with that field's name.
 */
package com.dratavia.wd.pt_companion.ability.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dratavia.wd.R;
import com.sunnybear.library.view.image.ImageDraweeView;

public class ChildAbilitiesAdapter$AbilityViewHolder$$ViewBinder<T extends ChildAbilitiesAdapter.AbilityViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tv_ability, "field 'tvAbility'");
    target.tvAbility = finder.castView(view, R.id.tv_ability, "field 'tvAbility'");
  }

  /**
   * Every field set in bind is cleared here, so the holder keeps no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.tvNumber = null;
    target.tvAbility = null;
  }
}
