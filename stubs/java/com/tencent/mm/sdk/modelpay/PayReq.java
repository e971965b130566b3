// Stand-in for the WeChat SDK com.tencent.mm.sdk (not served by any registry): a payment request's fields.
package com.tencent.mm.sdk.modelpay;

public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
