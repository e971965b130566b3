package com.dratavia.wd.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.dratavia.wd.paibot.wallet.ui.activity.WalletRequestActivity;
import com.sunnybear.library.controller.eventbus.EventBusHelper;
import com.sunnybear.library.util.ToastUtils;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat opens this screen with a payment's outcome. A purchase request's outcome is posted as
 * payment_result (and request_status when unpaid), as the Alipay path does; a top-up's is shown.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    /** Set by the pay popups before ordering: true for a purchase request, false for a top-up. */
    public static boolean mPurchase_request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        boolean paid = resp.errCode == 0;
        if (mPurchase_request) {
            EventBusHelper.post(paid, WalletRequestActivity.EVENT_PAYMENT_RESULT);
            if (!paid) {
                EventBusHelper.post("", WalletRequestActivity.EVENT_REQUEST_STATUS);
            }
        } else {
            ToastUtils.showToastShort(this, paid ? "支付成功" : "支付失败");
        }
    }
}
