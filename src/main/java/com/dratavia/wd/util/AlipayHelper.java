/*
 * Wraps the blocking PayTask.payV2 call in an Observable that HttpHelper runs, then maps
 * resultStatus to one of three callback methods, passing Alipay's memo where a message is
 * reported.
 */
package com.dratavia.wd.util;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.dratavia.wd.retrofit.HttpHelper;

import java.util.Map;

import rx.Observable;

/**
 * Pays an order string through Alipay off the main thread and reports on the main thread:
 * "9000" paid, "8000" waiting for Alipay's confirmation, "6001" cancelled, anything else failed.
 */
public class AlipayHelper {
    /**
     * pay() reads this when the result arrives, so setOnAlipayCallback must be called before
     * pay().
     */
    private OnAlipayCallback mCallback;

    public interface OnAlipayCallback {
        void onPayResult(boolean isSuccess, String message);

        void onPayVerify(String resultStatus);

        void onPayCancel(String msg);
    }

    public void setOnAlipayCallback(OnAlipayCallback callback) {
        mCallback = callback;
    }

    public void pay(Activity activity, String orderString) {
        HttpHelper.getInstance().getRxResult(Observable.fromCallable(() -> new PayTask(activity).payV2(orderString, true)),
                (Map<String, String> result) -> {
                    String status = result.get("resultStatus");
                    if ("8000".equals(status)) {
                        mCallback.onPayVerify(status);
                    } else if ("6001".equals(status)) {
                        mCallback.onPayCancel(result.get("memo"));
                    } else {
                        // Only "9000" gives isSuccess true; any other status, for example "4000",
                        // reports a failure with Alipay's memo.
                        mCallback.onPayResult("9000".equals(status), result.get("memo"));
                    }
                }, null);
    }
}
