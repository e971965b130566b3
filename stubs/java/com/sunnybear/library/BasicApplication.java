// Stand-in for com.sunnybear.library (not served by any registry): the library's application base.
package com.sunnybear.library;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context for the library's context-free helpers, and the app id and
 * storage folder the app reads statically.
 */
public class BasicApplication extends Application {
    /** Set by the app's own application class. */
    public static String app_id;
    public static String sdCardPath;
    private static Context sAppContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sAppContext = this;
        sdCardPath = getExternalFilesDir(null).getAbsolutePath();
    }

    public static Context getAppContext() {
        return sAppContext;
    }
}
