/*
 * Shows a child's growth chart page inside a web view, below a header image. getInstance stores
 * the page URL in the arguments. After the view is built, the fragment passes the arguments to the
 * presenter and subscribes it, and the presenter hands a URL back through initWebView. A
 * child-reselected event repeats this sequence using the event's bundle.
 */
package com.dratavia.wd.pt_companion.ability.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;

import butterknife.Bind;

import com.dratavia.mvp.base.PTFragment;
import com.dratavia.wd.R;
import com.dratavia.wd.base.BasicWebView;
import com.dratavia.wd.pt_companion.ability.presenter.ChildGrownChartPresenter;
import com.dratavia.wd.pt_companion.ability.presenter.impl.ChildGrownChartPresenterImpl;
import com.dratavia.wd.pt_companion.ability.view.ChildGrownChartView;
import com.sunnybear.library.controller.eventbus.Subcriber;
import com.sunnybear.library.view.image.ImageDraweeView;

/**
 * 成长量表页面
 */
public class ChildGrownChartFragment extends PTFragment<ChildGrownChartPresenter> implements ChildGrownChartView {
    @Bind(R.id.iv_top)
    ImageDraweeView ivTop;
    @Bind(R.id.wv_content)
    BasicWebView webView;

    /**
     * The URL is stored under the key "url" and reaches the presenter unchanged through
     * getArguments.
     */
    public static ChildGrownChartFragment getInstance(String url) {
        Bundle bundle = new Bundle();
        ChildGrownChartFragment fragment = new ChildGrownChartFragment();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected ChildGrownChartPresenter createPresenter() {
        return new ChildGrownChartPresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_child_grown_chart;
    }

    @Override
    public void onViewCreatedFinish(Bundle savedInstanceState) {
        ivTop.setImageURI(Uri.parse("res://dratavia/2130837979"));
        mPresenter.initData(getArguments());
        mPresenter.subscribe();
    }

    @Override
    public void initWebView(String url) {
        // The cache is switched off, so each load fetches the page from the network instead of
        // showing a stored copy.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.loadUrl(url);
    }

    //child changed
    @Subcriber(tag = "event_child_reselected")
    public void onDataChanged(Bundle bundle) {
        mPresenter.initData(bundle);
        mPresenter.subscribe();
    }
}
