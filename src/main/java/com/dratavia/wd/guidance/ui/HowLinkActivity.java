/*
 * Screen showing the binding introduction page. On creation it sets up the WebView, shows the
 * loading dialog and asks the presenter for the page address. The presenter answers with
 * showBindIntroduce, passing the URL, or with showBindIntroduceFail, passing a message, and both
 * dismiss the dialog. Links clicked in the page are intercepted, and dratavia links are split into
 * a scheme part and a JSON part for DrataviaParse.
 */
package com.dratavia.wd.guidance.ui;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.dratavia.wd.R;
import com.dratavia.wd.base.PTNavActivity;
import com.dratavia.wd.guidance.presenter.HowLinkPresenter;
import com.dratavia.wd.guidance.presenter.impl.HowLinkPresenterImpl;
import com.dratavia.wd.guidance.view.HowLinkView;
import com.dratavia.wd.webview.DrataviaParse;
import com.sunnybear.library.util.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 *
 * 如何与看看绑定网页
 */
public class HowLinkActivity extends PTNavActivity<HowLinkPresenter> implements HowLinkView {

    @Bind(R.id.wv_how_link)
    WebView wvHowLink;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_howlink;
    }

    @Override
    protected HowLinkPresenter createPresenter() {
        return new HowLinkPresenterImpl(this);
    }

    @Override
    protected void onViewCreatedFinish(Bundle saveInstanceState) {
        addNavigation();
        // initWebView runs before the request, so the client is in place when the page address
        // arrives.
        initWebView();
        loading.show();
        mPresenter.getBindIntroduce();
    }

    /**
     * 初始化 webview
     */
    private void initWebView() {
        WebSettings webSetting = wvHowLink.getSettings();
        webSetting.setJavaScriptEnabled(true);
        //设置可以支持缩放
        webSetting.setSupportZoom(true);
        //设置默认加载的可视范围是大视野范围
        webSetting.setLoadWithOverviewMode(true);
        //设置加载图片
        webSetting.setLoadsImagesAutomatically(true);

        wvHowLink.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //判断url是否以http开头
                if (url.startsWith("http") || url.startsWith("www")) {
                    view.loadUrl(url);
                } else if (url.startsWith("dratavia")) {
                    String schemeUrl = getScheme(url);
                    String contentUrl = getContentUrl(url);
                    DrataviaParse.parseUrl(HowLinkActivity.this, schemeUrl, JSON.parseObject(contentUrl));
                }
                // Always true, so the WebView never navigates on its own. http and www links
                // reload in this view, "dratavia" links go to DrataviaParse, and all others are dropped.
                return true;
            }
        });

    }

    /**
     * 获取网页数据成功
     *
     * @param data 网页路径
     */
    @Override
    public void showBindIntroduce(String data) {
        loading.dismiss();
        // The parameter is joined with &, so the returned address is expected to carry a query
        // string already; inapp=1 is added to it.
        wvHowLink.loadUrl(data + "&inapp=1");
    }

    /**
     * 获取网页数据失败
     *
     * @param msg 失败原因
     */
    @Override
    public void showBindIntroduceFail(String msg) {
        loading.dismiss();
        ToastUtils.showToastShort(mContext, msg);
    }

    /**
     * 获取schemeurl
     */
    private String getScheme(String url) {
        return url.substring(url.indexOf(":") + 3, url.indexOf("{") - 1);
    }

    /**
     * 获取url参数
     */
    public String getContentUrl(String url) {
        String contentUrl = null;
        try {
            // Takes everything from the first { to the end and URL-decodes it as UTF-8 to give the
            // JSON text; on an encoding error the method returns null.
            contentUrl = URLDecoder.decode(url.substring(url.indexOf("{"), url.length()), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return contentUrl;
    }
}
