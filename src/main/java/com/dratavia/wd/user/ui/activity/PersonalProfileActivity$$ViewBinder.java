/*
 * Binds the profile screen's intro edit box and remaining-count label from the layout into
 * PersonalProfileActivity after the parent's bindings, and clears both fields on unbind. Each view
 * is looked up with findRequiredView, which is given the field name for its error message.
 */
package com.dratavia.wd.user.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dratavia.wd.R;
import com.dratavia.wd.base.PTNavActivity$$ViewBinder;

public class PersonalProfileActivity$$ViewBinder<T extends PersonalProfileActivity> extends PTNavActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.et_intro, "field 'et_intro'");
    target.et_intro = (EditText) finder.castView(view, R.id.et_intro, "field 'et_intro'");
    view = finder.findRequiredView(source, R.id.tv_info_limit, "field 'tv_info_limit'");
    target.tv_info_limit = (TextView) finder.castView(view, R.id.tv_info_limit, "field 'tv_info_limit'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // The parent unbinds first, then both fields are nulled.
    target.et_intro = null;
    target.tv_info_limit = null;
  }
}
