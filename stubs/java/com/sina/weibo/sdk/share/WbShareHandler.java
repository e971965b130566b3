// Stand-in for the Weibo SDK com.sina.weibo.sdk (not served by any registry): Weibo is not installed, so nothing is shared.
package com.sina.weibo.sdk.share;

import android.app.Activity;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {

    public WbShareHandler(Activity activity) {
    }

    /** @return whether the post went to Weibo */
    public boolean shareMessage(WeiboMultiMessage message) {
        return false;
    }
}
