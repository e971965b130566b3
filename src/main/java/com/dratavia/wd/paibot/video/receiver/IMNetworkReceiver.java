/*
 * On each broadcast it reconnects the IM client if the network is reachable and a user is logged
 * in. Otherwise it posts an event under the disconnected tag.
 */
package com.dratavia.wd.paibot.video.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dratavia.wd.account.AccountHelper;
import com.dratavia.wd.paibot.video.util.IMConnectionUtil;
import com.sunnybear.library.controller.eventbus.EventBusHelper;
import com.sunnybear.library.util.NetworkUtils;

/**
 * 网络状态监听的广播
 */

public class IMNetworkReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Both conditions must hold, so a logged-out user also gets the disconnect event even
        // while online.
        boolean isConnected = NetworkUtils.isNetworkReachable(context);
        if (isConnected && AccountHelper.isLogin()) {
            // 发起IM请求
            IMConnectionUtil.get().loginConnect(context).subscribe();
        } else {
            // The payload is an empty string; only the tag carries meaning here.
            EventBusHelper.post("", "com.dratavia.ptalk.imclient.disconnected");
        }
    }
}
