// Stand-in for the WeChat SDK com.tencent.mm.sdk (not served by any registry): the answer WeChat sends back.
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
    /** The intent extra WeChat puts the answer's code in. */
    public static final String EXTRA_ERR_CODE = "wx_err_code";

    /** 0 paid, -1 failed, -2 cancelled. */
    public int errCode;
}
