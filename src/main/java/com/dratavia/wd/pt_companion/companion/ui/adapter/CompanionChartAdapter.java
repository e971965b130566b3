/*
 * Keeps one BasicWebView page per chart in a ViewPager. setData swaps the list and notifies the
 * pager. Because getItemPosition reports every page as gone, the pager destroys all live pages and
 * calls instantiateItem again for each position. instantiateItem builds the chart URL through
 * UrlUtil and loads it with the cache turned off.
 */
package com.dratavia.wd.pt_companion.companion.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import com.dratavia.wd.base.BasicWebView;
import com.dratavia.wd.pt_companion.companion.model.bean.ChildIndex;
import com.dratavia.wd.util.UrlUtil;

import java.util.List;

/**
 * The child's charts on the companion home, one web page each. Every notifyDataSetChanged makes
 * the pages again, so the charts are loaded afresh.
 */
public class CompanionChartAdapter extends PagerAdapter {
    private final Context context;
    /**
     * Null until setData runs. getCount then returns 0, so instantiateItem is never reached with a
     * null list.
     */
    private List<ChildIndex.ChartBean> charts;

    public CompanionChartAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ChildIndex.ChartBean> charts) {
        this.charts = charts;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return charts == null ? 0 : charts.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the web view itself, so an identity check is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BasicWebView webView = new BasicWebView(context, null);
        // LOAD_NO_CACHE keeps a rebuilt page from showing an earlier copy of the chart.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.loadUrl(UrlUtil.newBuilder(charts.get(position).getUrl()).build());
        container.addView(webView);
        return webView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is detached from the container before destroy, so no destroyed web view stays
        // in the pager.
        container.removeView((View) object);
        ((BasicWebView) object).destroy();
    }
}
