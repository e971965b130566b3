package com.dratavia.wd.pt_me.order;

import android.os.Bundle;

import com.dratavia.wd.retrofit.api.BaseApi;
import com.dratavia.wd.util.UrlUtil;
import com.dratavia.wd.webview.BaseWebViewActivity;

/**
 * 我的订单: the store's page of the signed-in user (UrlUtil's parameters say whose), on the tab
 * of extra "current_index" (0: all orders).
 */
public class OrderListActivity extends BaseWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("url", UrlUtil.newBuilder(BaseApi.BASE_URL + "h5/order_list.html")
                .param("current_index", getIntent().getIntExtra("current_index", 0)).build());
        super.onCreate(savedInstanceState);
    }
}
