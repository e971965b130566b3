/*
 * Binds the two text views of the debug log screen. The parent binder runs first, then each view
 * is looked up by id and cast into the activity's field. Unbind clears both fields after the
 * parent clears its own.
 */
package com.dratavia.wd.pt_me.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dratavia.wd.R;
import com.dratavia.wd.base.PTWDActivity$$ViewBinder;

public class DebugLogActivity$$ViewBinder<T extends com.dratavia.wd.pt_me.setting.DebugLogActivity> extends PTWDActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_log_path, "field 'tvLogPath'");
    target.tvLogPath = finder.castView(view, R.id.tv_log_path, "field 'tvLogPath'");
    view = finder.findRequiredView(source, R.id.tv_log, "field 'tvLog'");
    target.tvLog = finder.castView(view, R.id.tv_log, "field 'tvLog'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvLogPath = null;
    target.tvLog = null;
  }
}
