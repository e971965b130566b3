/*
 * Connects each @Bind field of the adapter's row holder to its view in the row layout, and clears
 * those fields again. bind looks up every view by id through the ButterKnife finder and casts it
 * to the field's declared type. unbind nulls the same eleven fields so the holder keeps no view
 * references once released.
 */
package com.dratavia.wd.paibot.manage.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dratavia.wd.R;

public class BindParentRequestAdapter$ParentListHolder$$ViewBinder<T extends BindParentRequestAdapter.ParentListHolder> implements ButterKnife.ViewBinder<T> {

     /**
      * Each lookup is required: if the id is absent from source, ButterKnife fails with the quoted
      * field description. A layout missing any of these ids therefore breaks binding for the whole
      * row.
      */
     @Override
     public void bind(final ButterKnife.Finder finder, final T target, Object source) {
          // The one local is reused for every lookup. Each pair of lines finds the view first,
          // then casts it into its field.
          View view;
          view = finder.findRequiredView(source, R.id.ll_parent_list_item, "field 'll_parent_list_item'");
          target.ll_parent_list_item = finder.castView(view, R.id.ll_parent_list_item, "field 'll_parent_list_item'");
          view = finder.findRequiredView(source, R.id.iv_parent_list_icon, "field 'iv_parent_list_icon'");
          target.iv_parent_list_icon = finder.castView(view, R.id.iv_parent_list_icon, "field 'iv_parent_list_icon'");
          view = finder.findRequiredView(source, R.id.iv_manager_icon, "field 'iv_manager_icon'");
          target.iv_manager_icon = finder.castView(view, R.id.iv_manager_icon, "field 'iv_manager_icon'");
          view = finder.findRequiredView(source, R.id.tv_parent_name, "field 'tv_parent_name'");
          target.tv_parent_name = finder.castView(view, R.id.tv_parent_name, "field 'tv_parent_name'");
          view = finder.findRequiredView(source, R.id.tv_parent_telephone, "field 'tv_parent_telephone'");
          target.tv_parent_telephone = finder.castView(view, R.id.tv_parent_telephone, "field 'tv_parent_telephone'");
          view = finder.findRequiredView(source, R.id.ll_request_manage, "field 'll_request_manage'");
          target.ll_request_manage = finder.castView(view, R.id.ll_request_manage, "field 'll_request_manage'");
          view = finder.findRequiredView(source, R.id.ll_request, "field 'll_request'");
          target.ll_request = finder.castView(view, R.id.ll_request, "field 'll_request'");
          view = finder.findRequiredView(source, R.id.tv_request, "field 'tv_request'");
          target.tv_request = finder.castView(view, R.id.tv_request, "field 'tv_request'");
          view = finder.findRequiredView(source, R.id.div_request, "field 'div_request'");
          // div_request is declared as a plain View, so the found view is assigned without a cast.
          target.div_request = view;
          view = finder.findRequiredView(source, R.id.tv_request_no, "field 'tv_request_no'");
          target.tv_request_no = finder.castView(view, R.id.tv_request_no, "field 'tv_request_no'");
          view = finder.findRequiredView(source, R.id.tv_request_yes, "field 'tv_request_yes'");
          target.tv_request_yes = finder.castView(view, R.id.tv_request_yes, "field 'tv_request_yes'");
     }

     /**
      * Clears exactly the fields that bind assigned, in the same order, leaving the target free of
      * layout references.
      */
     @Override
     public void unbind(T target) {
          target.ll_parent_list_item = null;
          target.iv_parent_list_icon = null;
          target.iv_manager_icon = null;
          target.tv_parent_name = null;
          target.tv_parent_telephone = null;
          target.ll_request_manage = null;
          target.ll_request = null;
          target.tv_request = null;
          target.div_request = null;
          target.tv_request_no = null;
          target.tv_request_yes = null;
     }
}
