package com.dratavia.wd.pt_me.participation;

import android.os.Bundle;

import com.dratavia.wd.retrofit.api.BaseApi;
import com.dratavia.wd.util.UrlUtil;
import com.dratavia.wd.webview.BaseWebViewActivity;

/**
 * 我的参与: the store's page of the signed-in user (UrlUtil's parameters say whose).
 */
public class ParticipationActivity extends BaseWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("url", UrlUtil.newBuilder(BaseApi.BASE_URL + "h5/participation.html").build());
        super.onCreate(savedInstanceState);
    }
}
