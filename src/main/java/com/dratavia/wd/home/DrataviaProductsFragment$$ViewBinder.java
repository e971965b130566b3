/*
 * Copies seven views from a layout into the matching fields of a DrataviaProductsFragment. bind
 * looks each view up by id and casts it to the field's type, and unbind clears the same fields
 * afterwards.
 */
package com.dratavia.wd.home;

import android.view.View;

import com.dratavia.wd.R;

public class DrataviaProductsFragment$$ViewBinder<T extends com.dratavia.wd.home.DrataviaProductsFragment> implements butterknife.ButterKnife.ViewBinder<T> {
	/**
	 * Every view is required. Per ButterKnife, findRequiredView throws when the id is absent and
	 * uses the quoted field description in its message, so a layout missing any of these ids fails
	 * at bind time.
	 */
	@Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
		View view;
	view = finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
	target.rlTop = finder.castView(view, R.id.rl_top, "field 'rlTop'");
	view = finder.findRequiredView(source, R.id.ptl_refresh, "field 'ptlRefresh'");
	target.ptlRefresh = finder.castView(view, R.id.ptl_refresh, "field 'ptlRefresh'");
	view = finder.findRequiredView(source, R.id.rv_products, "field 'rvProducts'");
	target.rvProducts = finder.castView(view, R.id.rv_products, "field 'rvProducts'");
	view = finder.findRequiredView(source, R.id.load_state_view, "field 'loadStateView'");
	target.loadStateView = finder.castView(view, R.id.load_state_view, "field 'loadStateView'");
	view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
	target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
	view = finder.findRequiredView(source, R.id.iv_column_more, "field 'ivColumnMore'");
	target.ivColumnMore = finder.castView(view, R.id.iv_column_more, "field 'ivColumnMore'");
	view = finder.findRequiredView(source, R.id.fl_product_column, "field 'flProductColumn'");
	target.flProductColumn = finder.castView(view, R.id.fl_product_column, "field 'flProductColumn'");
	}

	/**
	 * Nulls every field that bind set, so the fragment keeps no view references once it is
	 * unbound.
	 */
	@Override public void unbind(T target) {
		target.rlTop = null;
		target.ptlRefresh = null;
		target.rvProducts = null;
		target.loadStateView = null;
		target.tabLayout = null;
		target.ivColumnMore = null;
		target.flProductColumn = null;
	}
}
