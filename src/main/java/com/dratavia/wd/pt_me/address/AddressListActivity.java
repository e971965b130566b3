package com.dratavia.wd.pt_me.address;

import android.os.Bundle;

import com.dratavia.wd.retrofit.api.BaseApi;
import com.dratavia.wd.util.UrlUtil;
import com.dratavia.wd.webview.BaseWebViewActivity;

/**
 * 收货地址: the store's page of the signed-in user (UrlUtil's parameters say whose).
 */
public class AddressListActivity extends BaseWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("url", UrlUtil.newBuilder(BaseApi.BASE_URL + "h5/address_list.html").build());
        super.onCreate(savedInstanceState);
    }
}
