/*
 * Checks for a usable network by asking ConnectivityManager for the active network.
 */
package com.dratavia.ptx.push.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络管理
 */
public class NetworkUtil {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        // No active network gives null here, which is reported as false rather than failing.
        return mNetworkInfo == null ? false : mNetworkInfo.isAvailable();
    }

}
