package com.dratavia.wd;

import com.sunnybear.library.BasicApplication;

/**
 * The app's application; app_id and sdCardPath live in BasicApplication.
 */
public class GlobalApplication extends BasicApplication {
    /** This device's id on the servers. */
    public static String app_device_id;
}
