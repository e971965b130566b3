package com.dratavia.wd.user;

import android.os.Bundle;

import com.dratavia.wd.R;
import com.dratavia.wd.base.BasicWebView;
import com.dratavia.wd.base.PTWDActivity;
import com.dratavia.wd.util.UrlUtil;

/**
 * The web login page of a scanned login code (extra "url_login"), opened with the parent's in-app
 * parameters, where the parent confirms the login on the web.
 */
public class WebLoginActivity extends PTWDActivity {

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
        ((BasicWebView) findViewById(R.id.wv_web)).loadUrl(UrlUtil.newBuilder(args.getString("url_login")).build());
    }
}
