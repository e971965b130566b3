/*
 * Attaches the et_nickname view from the layout to NickNameActivity's etNickname field, cast to
 * CleanableEditText, after the parent binder has run. unbind clears the field again so the
 * activity drops its reference to the view.
 */
package com.dratavia.wd.user.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dratavia.wd.R;
import com.dratavia.wd.base.PTNavActivity$$ViewBinder;
import com.sunnybear.library.view.CleanableEditText;

public class NickNameActivity$$ViewBinder<T extends NickNameActivity> extends PTNavActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.et_nickname, "field 'etNickname'");
    target.etNickname = (CleanableEditText) finder.castView(view, R.id.et_nickname, "field 'etNickname'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.etNickname = null;
  }
}
