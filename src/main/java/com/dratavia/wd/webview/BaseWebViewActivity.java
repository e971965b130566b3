package com.dratavia.wd.webview;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dratavia.wd.R;
import com.dratavia.wd.base.BasicWebView;
import com.dratavia.wd.base.PTWDActivity;
import com.dratavia.wd.util.UrlUtil;
import com.sunnybear.library.util.StringUtils;

/**
 * A web page in the app. Extras: "url"; "title" (without it the page's own title shows);
 * "service_id". A page address not built by UrlUtil gets UrlUtil's parameters here (inapp, uid,
 * token, appid, device_id, and service_id when given). Web links open in the same view.
 */
public class BaseWebViewActivity extends PTWDActivity {
    protected BasicWebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_webview;
    }

    @Override
    protected String[] getRequestUrls() {
        return new String[0];
    }

    @Override
    protected void onViewCreatedFinish(Bundle savedInstanceState) {
        addNavigation();
        String title = args.getString("title");
        if (!StringUtils.isEmpty(title)) {
            setMainTitle(title);
        }
        webView = (BasicWebView) findViewById(R.id.wv_web);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return !url.startsWith("http");
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (StringUtils.isEmpty(title)) {
                    setMainTitle(pageTitle);
                }
            }
        });
        String url = args.getString("url");
        if (!url.contains("inapp=1")) {
            UrlUtil.UrlBuilder builder = UrlUtil.newBuilder(url);
            if (args.containsKey(UrlUtil.PARAM_SERVICE_ID)) {
                builder.param(UrlUtil.PARAM_SERVICE_ID, args.get(UrlUtil.PARAM_SERVICE_ID));
            }
            url = builder.build();
        }
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
