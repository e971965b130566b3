/*
 * Looks up every view the fragment's fields need by resource id, casts each to the field's
 * declared type and stores it on the fragment. Five of those views also get a click listener that
 * forwards to the fragment's single onClick handler. bind has to run before the fragment touches
 * any of these fields. unbind sets the same fields back to null so the fragment stops referring to
 * that view tree.
 */
package com.dratavia.wd.pt_companion.companion.ui.fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dratavia.wd.R;
import com.sunnybear.library.view.image.ImageDraweeView;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * The type parameter lets one binder fill any CompanionFragment1 subclass, because it only assigns
 * fields declared on CompanionFragment1 itself.
 */
public class CompanionFragment1$$ViewBinder<T extends CompanionFragment1> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when source has no view with that id. The quoted text names the field
   * in the resulting error message. castView converts the found View to the field's type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for each lookup, so every listener below is attached to the
    // view that was found just before it.
    View view;
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickName'");
    target.tvNickName = finder.castView(view, R.id.tv_nickname, "field 'tvNickName'");
    // The description mentions the onClick method as well as the field because this view also gets
    // a click listener just below.
    view = finder.findRequiredView(source, R.id.iv_child_icon, "field 'ivChildIcon' and method 'onClick'");
    target.ivChildIcon = finder.castView(view, R.id.iv_child_icon, "field 'ivChildIcon'");
    // DebouncingOnClickListener drops repeat clicks that arrive while a click is still being
    // handled, so one fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view to the same target.onClick, which tells the views
        // apart by their ids.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_result_dot, "field 'ivResultDot'");
    target.ivResultDot = finder.castView(view, R.id.iv_result_dot, "field 'ivResultDot'");
    view = finder.findRequiredView(source, R.id.iv_result_list, "field 'ivResultList' and method 'onClick'");
    target.ivResultList = finder.castView(view, R.id.iv_result_list, "field 'ivResultList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_menu, "field 'ivMenu' and method 'onClick'");
    target.ivMenu = finder.castView(view, R.id.iv_menu, "field 'ivMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_products, "field 'rvProducts'");
    target.rvProducts = finder.castView(view, R.id.rv_products, "field 'rvProducts'");
    view = finder.findRequiredView(source, R.id.rl_content_waiting, "field 'rlContentWaiting'");
    target.rlContentWaiting = finder.castView(view, R.id.rl_content_waiting, "field 'rlContentWaiting'");
    view = finder.findRequiredView(source, R.id.tv_waiting_role, "field 'tvWaitingRole'");
    target.tvWaitingRole = finder.castView(view, R.id.tv_waiting_role, "field 'tvWaitingRole'");
    view = finder.findRequiredView(source, R.id.tv_urge, "field 'tvUrge' and method 'onClick'");
    target.tvUrge = finder.castView(view, R.id.tv_urge, "field 'tvUrge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoading' and method 'onClick'");
    target.rlLoading = finder.castView(view, R.id.rl_loading, "field 'rlLoading'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_loading_i1, "field 'ivLoadingI1'");
    target.ivLoadingI1 = finder.castView(view, R.id.iv_loading_i1, "field 'ivLoadingI1'");
    view = finder.findRequiredView(source, R.id.iv_loading_i2, "field 'ivLoadingI2'");
    target.ivLoadingI2 = finder.castView(view, R.id.iv_loading_i2, "field 'ivLoadingI2'");
    view = finder.findRequiredView(source, R.id.iv_loading_i3, "field 'ivLoadingI3'");
    target.ivLoadingI3 = finder.castView(view, R.id.iv_loading_i3, "field 'ivLoadingI3'");
    view = finder.findRequiredView(source, R.id.tv_loading, "field 'tvLoading'");
    target.tvLoading = finder.castView(view, R.id.tv_loading, "field 'tvLoading'");
    view = finder.findRequiredView(source, R.id.rl_index_header, "field 'rlIndexHeader'");
    target.rlIndexHeader = finder.castView(view, R.id.rl_index_header, "field 'rlIndexHeader'");
    // The pager and the indicator are bound separately here, and the fragment links them later
    // when it sets up the chart adapter.
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    // The id is ci_indicator, but the field it fills is named indicator.
    view = finder.findRequiredView(source, R.id.ci_indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.ci_indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.rl_data_sync_mask, "field 'rlDataSyncMask'");
    target.rlDataSyncMask = finder.castView(view, R.id.rl_data_sync_mask, "field 'rlDataSyncMask'");
    view = finder.findRequiredView(source, R.id.iv_ani1, "field 'ivAni1'");
    target.ivAni1 = finder.castView(view, R.id.iv_ani1, "field 'ivAni1'");
    view = finder.findRequiredView(source, R.id.iv_ani2, "field 'ivAni2'");
    target.ivAni2 = finder.castView(view, R.id.iv_ani2, "field 'ivAni2'");
    view = finder.findRequiredView(source, R.id.iv_ani3, "field 'ivAni3'");
    target.ivAni3 = finder.castView(view, R.id.iv_ani3, "field 'ivAni3'");
    view = finder.findRequiredView(source, R.id.rl_bluetooth_sync, "field 'rlBlueToothSync'");
    target.rlBlueToothSync = finder.castView(view, R.id.rl_bluetooth_sync, "field 'rlBlueToothSync'");
    view = finder.findRequiredView(source, R.id.iv_data_empty, "field 'ivDataEmpty'");
    target.ivDataEmpty = finder.castView(view, R.id.iv_data_empty, "field 'ivDataEmpty'");
  }

  /**
   * Nulls every field that bind assigned, in the same order. The click listeners stay on the
   * views, which are released together with the layout.
   */
  @Override
  public void unbind(T target) {
    target.tvNickName = null;
    target.ivChildIcon = null;
    target.ivResultDot = null;
    target.ivResultList = null;
    target.ivMenu = null;
    target.rvProducts = null;
    target.rlContentWaiting = null;
    target.tvWaitingRole = null;
    target.tvUrge = null;
    target.rlLoading = null;
    target.ivLoadingI1 = null;
    target.ivLoadingI2 = null;
    target.ivLoadingI3 = null;
    target.tvLoading = null;
    target.rlIndexHeader = null;
    target.viewPager = null;
    target.indicator = null;
    target.rlDataSyncMask = null;
    target.ivAni1 = null;
    target.ivAni2 = null;
    target.ivAni3 = null;
    target.rlBlueToothSync = null;
    target.ivDataEmpty = null;
  }
}
