/*
 * Reads one of the running app's manifest meta-data values as text.
 */
package com.dratavia.ptx.push.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 打包信息
 */
public class PackageUtil {

    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A key absent from the meta-data comes back as the four-letter string "null" from
            // String.valueOf, unlike the "" returned when the package lookup fails.
            return String.valueOf(appInfo.metaData.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

}
