// Stand-in for com.sunnybear.library (not served by any registry): list checks.
package com.sunnybear.library.util;

import java.util.List;

public final class ListUtils {

    private ListUtils() {
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
