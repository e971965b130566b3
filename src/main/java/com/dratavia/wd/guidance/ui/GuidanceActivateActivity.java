/*
 * Screen explaining device activation. It shows a web page for the goods item passed in the
 * intent, then either closes or opens QRActivity to scan. The scanner receives the item together
 * with either a create-child flag or a cid.
 */
package com.dratavia.wd.guidance.ui;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.dratavia.wd.R;
import com.dratavia.wd.base.BasicWebView;
import com.dratavia.wd.base.PTWDActivity;
import com.dratavia.wd.pt_companion.goodsmanagement.model.bean.GoodsListBean;
import com.dratavia.wd.qrcode.ui.QRActivity;
import com.dratavia.wd.retrofit.api.BaseApi;
import com.dratavia.wd.util.UrlUtil;
import com.sunnybear.library.util.NetworkUtils;
import com.sunnybear.library.util.ToastUtils;

/**
 * 向导，设备激活说明界面
 */
public class GuidanceActivateActivity extends PTWDActivity {

    @Bind(R.id.wv_activate)
    BasicWebView wv_activate;

    private GoodsListBean.GoodsInfoBean goodsInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guidance_activate;
    }

    @Override
    protected String[] getRequestUrls() {
        // Returns an empty array, so no request URLs are supplied.
        return new String[0];
    }

    @Override
    protected void onViewCreatedFinish(Bundle saveInstanceState) {
        addNavigation();
        // When offline, the toast shows and the method returns before the intent is read, so
        // goodsInfo stays null and no page loads.
        if (!NetworkUtils.isNetworkReachable(mContext)){
            ToastUtils.showToastShort(mContext, "您的网络不给力，请稍后重试");
            return;
        }
        goodsInfo = (GoodsListBean.GoodsInfoBean) getIntent().getExtras().getSerializable("bundle_activation");
        if (goodsInfo != null){
            // The page loads only when an item was passed, with its goods_id added as a query
            // parameter to HTML_INSTALL_INTRO.
            String url = UrlUtil.newBuilder(BaseApi.Url.HTML_INSTALL_INTRO).param("goods_id", goodsInfo.getGoods_id()).build();
            wv_activate.loadUrl(url);
        }
    }

    @Override
    public void onLeftAction() {
        super.onLeftAction();
    }

    @OnClick({R.id.ll_cancel, R.id.ll_continue})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_cancel:
                finish();
                break;
            case R.id.ll_continue:
                Bundle bundle = new Bundle();
                bundle.putSerializable("bundle_activation", goodsInfo);
                // Only one of the two is forwarded: the create-child flag when it is set,
                // otherwise the intent's cid, which defaults to an empty string.
                boolean type_create_child = getIntent().getExtras().getBoolean("type_create_child", false);
                if (type_create_child){
                    bundle.putBoolean("type_create_child", true);
                }else {
                    bundle.putString("cid", getIntent().getExtras().getString("cid", ""));
                }
                // 扫码类型：绑定设备
                bundle.putInt("scanType", 102);
                startActivity(QRActivity.class, bundle);
                break;
        }
    }
}
