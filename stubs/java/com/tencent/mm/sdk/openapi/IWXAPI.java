// Stand-in for the WeChat SDK com.tencent.mm.sdk (not served by any registry): billing and sharing.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {

    boolean isWXAppInstalled();

    /**
     * @return whether the request went to WeChat
     */
    boolean sendReq(PayReq req);

    /**
     * @return whether the share went to WeChat
     */
    boolean sendReq(SendMessageToWX.Req req);

    /**
     * Hands the answer WeChat started the app with to the handler.
     *
     * @return whether the intent carried one
     */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
