// Stand-in for com.sunnybear.library (not served by any registry): application state.
package com.sunnybear.library.util;

import android.app.ActivityManager;
import android.content.Context;

public final class AppUtils {

    private AppUtils() {
    }

    /** True unless this app's process is the one in the foreground. */
    public static boolean isApplicationInBackground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.processName.equals(context.getPackageName())) {
                return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return true;
    }
}
