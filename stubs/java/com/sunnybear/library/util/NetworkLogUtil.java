// Stand-in for com.sunnybear.library (not served by any registry): logs outgoing requests.
package com.sunnybear.library.util;

import okhttp3.Request;

public final class NetworkLogUtil {

    private NetworkLogUtil() {
    }

    /** Logs the method and URL; a null request is logged as "null". */
    public static void addLog(Request request) {
        Logger.d("NetworkLog", String.valueOf(request));
    }
}
