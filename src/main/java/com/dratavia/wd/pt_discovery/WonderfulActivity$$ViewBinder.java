/*
 * Binds the recommendation screen's views to WonderfulActivity fields after the PTWDActivity
 * binder runs. It routes taps on rl_no_discovery and btn_no_data to the activity's onClick through
 * debouncing listeners. unbind nulls the five view fields after the parent unbinds.
 */
package com.dratavia.wd.pt_discovery;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dratavia.wd.R;
import com.dratavia.wd.base.PTWDActivity$$ViewBinder;
import com.sunnybear.library.view.PullToRefreshLayout;
import com.sunnybear.library.view.recycler.LoadMoreRecyclerView;

public class WonderfulActivity$$ViewBinder<T extends com.dratavia.wd.pt_discovery.WonderfulActivity> extends PTWDActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ptl_refresh, "field 'ptl_refresh'");
    target.ptl_refresh = (PullToRefreshLayout) finder.castView(view, R.id.ptl_refresh, "field 'ptl_refresh'");
    view = finder.findRequiredView(source, R.id.rv_discovery, "field 'rv_discovery'");
    target.rv_discovery = (LoadMoreRecyclerView) finder.castView(view, R.id.rv_discovery, "field 'rv_discovery'");
    view = finder.findRequiredView(source, R.id.rl_main, "field 'rl_main'");
    target.rl_main = (RelativeLayout) finder.castView(view, R.id.rl_main, "field 'rl_main'");
    // One lookup serves both the field and the click handler, so the description names both for
    // the failure message.
    view = finder.findRequiredView(source, R.id.rl_no_discovery, "field 'rl_no_discovery' and method 'onClick'");
    target.rl_no_discovery = (RelativeLayout) finder.castView(view, R.id.rl_no_discovery, "field 'rl_no_discovery'");
    // DebouncingOnClickListener drops a second tap that arrives before its posted re-enable runs,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_no_discovery_failure, "field 'rl_no_discovery_failure'");
    target.rl_no_discovery_failure = (RelativeLayout) finder.castView(view, R.id.rl_no_discovery_failure, "field 'rl_no_discovery_failure'");
    // btn_no_data is required but is not stored on a field. Only its click listener is attached,
    // so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_no_data, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.ptl_refresh = null;
    target.rv_discovery = null;
    target.rl_main = null;
    target.rl_no_discovery = null;
    target.rl_no_discovery_failure = null;
  }
}
