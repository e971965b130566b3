// Stand-in for the QQ share SDK com.tencent.tauth (not served by any registry): QQ is not installed, so nothing is shared.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/** Share bundles carry "title", "summary", "targetUrl" and "imageUrl". */
public class Tencent {

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** @return whether the share went to QQ */
    public boolean shareToQQ(Activity activity, Bundle params) {
        return false;
    }

    /** @return whether the share went to QQ's zone */
    public boolean shareToQzone(Activity activity, Bundle params) {
        return false;
    }
}
