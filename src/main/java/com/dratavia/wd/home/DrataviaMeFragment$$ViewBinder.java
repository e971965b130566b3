package com.dratavia.wd.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class DrataviaMeFragment$$ViewBinder<T extends com.dratavia.wd.home.DrataviaMeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, com.dratavia.wd.R.id.ll_me, "field 'll_me'");
    target.ll_me = finder.castView(view, com.dratavia.wd.R.id.ll_me, "field 'll_me'");
    view = finder.findRequiredView(source, com.dratavia.wd.R.id.sv_me, "field 'sv_me'");
    target.sv_me = finder.castView(view, com.dratavia.wd.R.id.sv_me, "field 'sv_me'");
    view = finder.findRequiredView(source, com.dratavia.wd.R.id.iv_user_icon, "field 'iv_user_icon'");
    target.iv_user_icon = finder.castView(view, com.dratavia.wd.R.id.iv_user_icon, "field 'iv_user_icon'");
    view = finder.findRequiredView(source, com.dratavia.wd.R.id.tv_user_nickname, "field 'tv_user_nickname'");
    target.tv_user_nickname = finder.castView(view, com.dratavia.wd.R.id.tv_user_nickname, "field 'tv_user_nickname'");
    view = finder.findRequiredView(source, com.dratavia.wd.R.id.rl_user_head_icon, "field 'rl_user_head_icon'");
    target.rl_user_head_icon = finder.castView(view, com.dratavia.wd.R.id.rl_user_head_icon, "field 'rl_user_head_icon'");
    view = finder.findRequiredView(source, com.dratavia.wd.R.id.si_message, "field 'si_message' and method 'onClick'");
    target.si_message = finder.castView(view, com.dratavia.wd.R.id.si_message, "field 'si_message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, com.dratavia.wd.R.id.iv_setting, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, com.dratavia.wd.R.id.si_order, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, com.dratavia.wd.R.id.si_address, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, com.dratavia.wd.R.id.si_question, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, com.dratavia.wd.R.id.ll_user, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, com.dratavia.wd.R.id.si_child_info, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, com.dratavia.wd.R.id.si_card_bag, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, com.dratavia.wd.R.id.si_collection, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, com.dratavia.wd.R.id.si_advice, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override public void unbind(T target) {
    target.ll_me = null;
    target.sv_me = null;
    target.iv_user_icon = null;
    target.tv_user_nickname = null;
    target.rl_user_head_icon = null;
    target.si_message = null;
  }
}
