/*
 * Screen explaining the child QR code. It loads the HTML_CHILD_QR page in a WebView when the
 * network is reachable, and its continue button opens QRActivity with only a scan type in the
 * bundle.
 */
package com.dratavia.wd.guidance.ui;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.dratavia.wd.R;
import com.dratavia.wd.base.BasicWebView;
import com.dratavia.wd.base.PTWDActivity;
import com.dratavia.wd.qrcode.ui.QRActivity;
import com.dratavia.wd.retrofit.api.BaseApi;
import com.dratavia.wd.util.UrlUtil;
import com.sunnybear.library.util.NetworkUtils;
import com.sunnybear.library.util.ToastUtils;

/**
 * 向导，孩子二维码说明界面
 */
public class GuidanceChildQRCodeActivity extends PTWDActivity {

    @Bind(R.id.wv_child_qrcode)
    BasicWebView wv_child_qrcode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guidance_child_qrcode;
    }

    @Override
    protected String[] getRequestUrls() {
        return new String[0];
    }

    @Override
    protected void onViewCreatedFinish(Bundle saveInstanceState) {
        addNavigation();
        // When offline the page never loads, but the continue button still works.
        if (!NetworkUtils.isNetworkReachable(mContext)){
            ToastUtils.showToastShort(mContext, "您的网络不给力，请稍后重试");
            return;
        }
        // No parameters are added to this URL, unlike on the activation screen.
        String url = UrlUtil.newBuilder(BaseApi.Url.HTML_CHILD_QR).build();
        wv_child_qrcode.loadUrl(url);
    }

    @Override
    public void onLeftAction() {
        super.onLeftAction();
    }

    @OnClick(R.id.ll_continue)
    public void onClick(View view) {
        // The method switches on the id even though ll_continue is the only view bound to it here.
        switch (view.getId()) {
            case R.id.ll_continue:
                Bundle bundle = new Bundle();
                // 扫码类型：创建孩子
                bundle.putInt("scanType", 101);
                startActivity(QRActivity.class, bundle);
                break;
        }
    }
}
