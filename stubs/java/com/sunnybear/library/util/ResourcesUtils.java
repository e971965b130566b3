// Stand-in for com.sunnybear.library (not served by any registry): resource lookups.
package com.sunnybear.library.util;

import android.content.Context;

public final class ResourcesUtils {

    private ResourcesUtils() {
    }

    public static String[] getStringArray(Context context, int resId) {
        return context.getResources().getStringArray(resId);
    }
}
