package com.dratavia.wd.webview;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;

import com.dratavia.wd.R;
import com.dratavia.wd.base.BasicWebView;
import com.dratavia.wd.base.PTWDActivity;
import com.dratavia.wd.util.UrlUtil;
import com.sunnybear.library.util.Logger;
import com.sunnybear.library.util.NotificationUtils;
import com.sunnybear.library.util.StringUtils;
import com.sunnybear.library.util.ToastUtils;

import java.net.URLDecoder;

/**
 * A web page in the app. Extras: "url"; "title" (without it the page's own title shows);
 * "service_id". A page address not built by UrlUtil gets UrlUtil's parameters here (inapp, uid,
 * token, appid, device_id, and service_id when given). Web links open in the same view; the
 * page's band bridge (dratavia://paiband/<type>/<json>) goes to DrataviaParse.parseUrl(Activity,
 * url, Handler), whose answers come back through jsHandler; other dratavia://<scheme>/<json> links
 * to DrataviaParse.parseUrl(Context, scheme, json).
 */
public class BaseWebViewActivity extends PTWDActivity {
    protected BasicWebView webView;

    /** The bridge's answers: a javascript call, close, a tip, the band's QR code, a notification. */
    private final Handler jsHandler = new Handler(msg -> {
        if (msg.what == DrataviaParse.JS_2_NATIVE_NORMAL) {
            webView.loadUrl((String) msg.obj);
        } else if (msg.what == DrataviaParse.JS_2_NATIVE_CLOSE_PAGE) {
            finish();
        } else if (msg.what == DrataviaParse.JS_2_NATIVE_TIP_MSG) {
            ToastUtils.showToastShort(mContext, (String) msg.obj);
        } else if (msg.what == DrataviaParse.JS_2_NATIVE_BMP) {
            ImageView qrCode = new ImageView(mContext);
            qrCode.setImageBitmap((Bitmap) msg.obj);
            new AlertDialog.Builder(mContext).setView(qrCode).show();
        } else if (msg.what == DrataviaParse.JS_2_NATIVE_NOTIFICATION) {
            NotificationUtils.sendNotification(mContext, getTitle().toString(), "手环已超出安全距离");
        }
        return true;
    });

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
                if (url.startsWith("http")) {
                    return false;
                }
                try {
                    String link = URLDecoder.decode(url, "UTF-8");
                    if (link.startsWith("dratavia://paiband/")) {
                        DrataviaParse.parseUrl(BaseWebViewActivity.this, link, jsHandler);
                    } else if (link.startsWith("dratavia://")) {
                        DrataviaParse.parseUrl(BaseWebViewActivity.this, link.substring(11, link.indexOf("{") - 1),
                                JSON.parseObject(link.substring(link.indexOf("{"))));
                    }
                } catch (Exception e) {
                    Logger.e("BaseWebViewActivity", e);
                }
                return true;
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
