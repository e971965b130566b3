package com.dratavia.wd.pt_companion;

import android.os.Bundle;

import com.dratavia.wd.R;
import com.dratavia.wd.base.BasicWebView;
import com.dratavia.wd.base.PTWDActivity;
import com.sunnybear.library.util.StringUtils;

/**
 * 文章详情：打开传入的 "url"（已由调用方用 UrlUtil 加上公共参数和 service_id），标题为 "title"
 */
public class ArticleDetailForActivitiesActivity extends PTWDActivity {
    private BasicWebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_detail;
    }

    @Override
    protected String[] getRequestUrls() {
        return new String[0];
    }

    @Override
    protected void onViewCreatedFinish(Bundle saveInstanceState) {
        addNavigation();
        if (!StringUtils.isEmpty(args.getString("title"))) {
            setMainTitle(args.getString("title"));
        }
        mWebView = (BasicWebView) findViewById(R.id.wv_article);
        mWebView.loadUrl(args.getString("url"));
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }
}
