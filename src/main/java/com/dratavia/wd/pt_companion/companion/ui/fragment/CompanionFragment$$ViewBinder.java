/*
 * Connects the companion fragment's fields to views in its layout and routes taps to the
 * fragment's single onClick handler. bind looks up each id in source, casts the view to the
 * field's declared type and stores it on target. For six of the ids it also installs a
 * DebouncingOnClickListener that passes the tapped view to target.onClick, where the view id
 * decides the action. unbind clears the stored fields again, so bind must run before the fragment
 * touches any of them, and unbind runs once the fragment is done with those views.
 */
package com.dratavia.wd.pt_companion.companion.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dratavia.wd.R;

public class CompanionFragment$$ViewBinder<T extends CompanionFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description when an id is absent, so every id below must
   * exist in the inflated layout. castView then checks that the view matches the field's type; for
   * example, rv_products must be a RecyclerView.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickName'");
    target.tvNickName = finder.castView(view, R.id.tv_nickname, "field 'tvNickName'");
    view = finder.findRequiredView(source, R.id.iv_child_icon, "field 'ivChildIcon' and method 'onClick'");
    target.ivChildIcon = finder.castView(view, R.id.iv_child_icon, "field 'ivChildIcon'");
    // Debouncing collapses rapid repeat taps. The listener hands over the tapped view itself, and
    // onClick switches on that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_result_dot, "field 'ivResultDot'");
    target.ivResultDot = finder.castView(view, R.id.iv_result_dot, "field 'ivResultDot'");
    view = finder.findRequiredView(source, R.id.iv_result_list, "field 'ivResultList' and method 'onClick'");
    target.ivResultList = finder.castView(view, R.id.iv_result_list, "field 'ivResultList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_menu, "field 'ivMenu' and method 'onClick'");
    target.ivMenu = finder.castView(view, R.id.iv_menu, "field 'ivMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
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
    // refreshWaitingPermissionView later replaces this listener on tv_urge with the fragment
    // itself, so taps there then bypass the debouncing wrapper but still reach the same onClick
    // case.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_loading gets a listener as well. After a failed load the fragment makes the panel
    // clickable, and a tap there retries the load.
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoading' and method 'onClick'");
    target.rlLoading = finder.castView(view, R.id.rl_loading, "field 'rlLoading'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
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
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.ci_indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.ci_indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.iv_data_empty, "field 'ivDataEmpty'");
    target.ivDataEmpty = finder.castView(view, R.id.iv_data_empty, "field 'ivDataEmpty'");
    // tv_give_up_apply has no field. Only its click is wired, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.tv_give_up_apply, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the eighteen fields bound above so the fragment stops holding the old views. The click
   * listeners stay attached to those views.
   */
  @Override public void unbind(T target) {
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
    target.ivDataEmpty = null;
  }
}
