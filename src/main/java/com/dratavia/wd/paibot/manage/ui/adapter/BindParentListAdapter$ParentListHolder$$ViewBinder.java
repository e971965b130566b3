/*
 * Connects a parent-list row holder to the fifteen views in its layout, and disconnects them
 * again. bind looks up each id in source and stores the view in the matching field of target.
 * unbind clears the same fifteen fields. The ids and field names have to match the @Bind
 * annotations on BindParentListAdapter.ParentListHolder. If they don't, the required lookups fail
 * when a row is bound.
 */
package com.dratavia.wd.paibot.manage.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dratavia.wd.R;
import com.sunnybear.library.view.image.ImageDraweeView;

/**
 * Generic over subclasses of ParentListHolder, so the same binder serves any of them.
 */
public class BindParentListAdapter$ParentListHolder$$ViewBinder<T extends BindParentListAdapter.ParentListHolder> implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup is independent of the others, so their order does not change the result. If one
     * id is missing, or its view has the wrong type, an error naming that field stops binding.
     * Fields assigned before it stay set.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The one view local is reused for each lookup. castView infers its target type from the
        // field it is assigned to.
        view = finder.findRequiredView(source, R.id.ll_parent_group, "field 'll_parent_group'");
        target.ll_parent_group = finder.castView(view, R.id.ll_parent_group, "field 'll_parent_group'");
        view = finder.findRequiredView(source, R.id.tv_parent_group, "field 'tv_parent_group'");
        target.tv_parent_group = finder.castView(view, R.id.tv_parent_group, "field 'tv_parent_group'");
        view = finder.findRequiredView(source, R.id.ll_parent_list_item, "field 'll_parent_list_item'");
        target.ll_parent_list_item = finder.castView(view, R.id.ll_parent_list_item, "field 'll_parent_list_item'");
        view = finder.findRequiredView(source, R.id.iv_parent_list_icon, "field 'iv_parent_list_icon'");
        target.iv_parent_list_icon = finder.castView(view, R.id.iv_parent_list_icon, "field 'iv_parent_list_icon'");
        view = finder.findRequiredView(source, R.id.iv_manager_icon, "field 'iv_manager_icon'");
        target.iv_manager_icon = finder.castView(view, R.id.iv_manager_icon, "field 'iv_manager_icon'");
        view = finder.findRequiredView(source, R.id.tv_parent_name, "field 'tv_parent_name'");
        target.tv_parent_name = finder.castView(view, R.id.tv_parent_name, "field 'tv_parent_name'");
        // v_diviver is stored as a plain View with no castView, like div_request below.
        view = finder.findRequiredView(source, R.id.v_diviver, "field 'v_diviver'");
        target.v_diviver = view;
        view = finder.findRequiredView(source, R.id.tv_parent_relation, "field 'tv_parent_relation'");
        target.tv_parent_relation = finder.castView(view, R.id.tv_parent_relation, "field 'tv_parent_relation'");
        view = finder.findRequiredView(source, R.id.tv_parent_telephone, "field 'tv_parent_telephone'");
        target.tv_parent_telephone = finder.castView(view, R.id.tv_parent_telephone, "field 'tv_parent_telephone'");
        view = finder.findRequiredView(source, R.id.iv_more, "field 'iv_more'");
        target.iv_more = finder.castView(view, R.id.iv_more, "field 'iv_more'");
        view = finder.findRequiredView(source, R.id.ll_request, "field 'll_request'");
        target.ll_request = finder.castView(view, R.id.ll_request, "field 'll_request'");
        view = finder.findRequiredView(source, R.id.tv_request, "field 'tv_request'");
        target.tv_request = finder.castView(view, R.id.tv_request, "field 'tv_request'");
        // div_request is likewise stored without a cast.
        view = finder.findRequiredView(source, R.id.div_request, "field 'div_request'");
        target.div_request = view;
        view = finder.findRequiredView(source, R.id.tv_request_no, "field 'tv_request_no'");
        target.tv_request_no = finder.castView(view, R.id.tv_request_no, "field 'tv_request_no'");
        view = finder.findRequiredView(source, R.id.tv_request_yes, "field 'tv_request_yes'");
        target.tv_request_yes = finder.castView(view, R.id.tv_request_yes, "field 'tv_request_yes'");
    }

    /**
     * Nulls every field that bind set, so a recycled holder keeps no references to its old views.
     * The views themselves are not changed.
     */
    @Override
    public void unbind(T target) {
        target.ll_parent_group = null;
        target.tv_parent_group = null;
        target.ll_parent_list_item = null;
        target.iv_parent_list_icon = null;
        target.iv_manager_icon = null;
        target.tv_parent_name = null;
        target.v_diviver = null;
        target.tv_parent_relation = null;
        target.tv_parent_telephone = null;
        target.iv_more = null;
        target.ll_request = null;
        target.tv_request = null;
        target.div_request = null;
        target.tv_request_no = null;
        target.tv_request_yes = null;
    }
}
