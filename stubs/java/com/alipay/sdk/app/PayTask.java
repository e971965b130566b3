// Stand-in for the Alipay SDK com.alipay.sdk.app (not served by any registry): a billing stand-in that answers unpaid (the payer cancels).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public class PayTask {
    /** The payer's answer to an order string, as a result status; only tests set another. */
    public static Function<String, String> payer = orderInfo -> "6001";

    public PayTask(Activity activity) {
    }

    /** {resultStatus, memo}: "9000" paid, "6001" cancelled by the payer. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", payer.apply(orderInfo));
        result.put("memo", "6001".equals(result.get("resultStatus")) ? "用户中途取消" : "");
        return result;
    }
}
