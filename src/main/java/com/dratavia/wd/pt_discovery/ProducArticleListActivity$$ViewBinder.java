/*
 * Binds the article list screen's views to its fields. bind first lets the PTWDActivity binder
 * bind the inherited views, then looks up each required view by id in source, casts it and stores
 * it on the target. unbind nulls the same five fields after the parent unbinds.
 */
package com.dratavia.wd.pt_discovery;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dratavia.wd.R;
import com.dratavia.wd.base.PTWDActivity$$ViewBinder;
import com.sunnybear.library.view.PullToRefreshLayout;
import com.sunnybear.library.view.recycler.BasicRecyclerView;

public class ProducArticleListActivity$$ViewBinder<T extends com.dratavia.wd.pt_discovery.ProducArticleListActivity> extends PTWDActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails rather than returning null when the id is absent. The quoted field
    // name is what that failure, or a failed cast in castView, reports.
    view = finder.findRequiredView(source, R.id.ptl_refresh, "field 'ptl_refresh'");
    target.ptl_refresh = (PullToRefreshLayout) finder.castView(view, R.id.ptl_refresh, "field 'ptl_refresh'");
    view = finder.findRequiredView(source, R.id.rl_no_article, "field 'rl_no_article'");
    target.rl_no_article = (RelativeLayout) finder.castView(view, R.id.rl_no_article, "field 'rl_no_article'");
    view = finder.findRequiredView(source, R.id.rv_article, "field 'rv_article'");
    target.rv_article = (BasicRecyclerView) finder.castView(view, R.id.rv_article, "field 'rv_article'");
    view = finder.findRequiredView(source, R.id.rl_article_failure, "field 'rl_article_failure'");
    target.rl_article_failure = (RelativeLayout) finder.castView(view, R.id.rl_article_failure, "field 'rl_article_failure'");
    view = finder.findRequiredView(source, R.id.btn_no_data, "field 'btn_no_data'");
    target.btn_no_data = (Button) finder.castView(view, R.id.btn_no_data, "field 'btn_no_data'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Clearing the references releases the views once unbound; bind must run again before any of
    // these fields is used.
    target.ptl_refresh = null;
    target.rl_no_article = null;
    target.rv_article = null;
    target.rl_article_failure = null;
    target.btn_no_data = null;
  }
}
