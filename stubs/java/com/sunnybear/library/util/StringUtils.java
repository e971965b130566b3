// Stand-in for com.sunnybear.library (not served by any registry): string checks and the request sign.
package com.sunnybear.library.util;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
