package com.dratavia.wd.pt_me.collection;

import android.os.Bundle;

import com.dratavia.wd.retrofit.api.BaseApi;
import com.dratavia.wd.util.UrlUtil;
import com.dratavia.wd.webview.BaseWebViewActivity;

/**
 * 我的收藏: the store's page of the signed-in user (UrlUtil's parameters say whose).
 */
public class CollectionActivity extends BaseWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("url", UrlUtil.newBuilder(BaseApi.BASE_URL + "h5/collection.html").build());
        super.onCreate(savedInstanceState);
    }
}
