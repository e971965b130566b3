/*
 * ButterKnife binder for ChildAbilityActivity. After the parent binder runs, bind finds three
 * required views (the header layout, the web view and the abilities list) and casts each into its
 * annotated field. unbind calls the parent's unbind, then clears the same three fields. If the
 * layout lacks any of these ids, findRequiredView fails, and the string names the field in that
 * error.
 */
package com.dratavia.wd.pt_companion.ability.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dratavia.wd.R;
import com.dratavia.wd.base.PTNavActivity$$ViewBinder;

/**
 * 能力条页面
 * ChildAbilityActivity$$ViewBinder
 */
public class ChildAbilityActivity$$ViewBinder<T extends ChildAbilityActivity> extends PTNavActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.rl_header, "field 'rlHeader'");
        target.rlHeader = finder.castView(view, R.id.rl_header, "field 'rlHeader'");
        view = finder.findRequiredView(source, R.id.wv_content, "field 'webView'");
        target.webView = finder.castView(view, R.id.wv_content, "field 'webView'");
        view = finder.findRequiredView(source, R.id.rv_abilities, "field 'rvAbilities'");
        target.rvAbilities = finder.castView(view, R.id.rv_abilities, "field 'rvAbilities'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.rlHeader = null;
        target.webView = null;
        target.rvAbilities = null;
    }
}
