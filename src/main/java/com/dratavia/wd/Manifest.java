/*
 * Holds the app's custom push message permission name as a constant.
 */
package com.dratavia.wd;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.dratavia.wd.permission.JPUSH_MESSAGE";
    }
}
