package com.dratavia.ptalk.imclient;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The IM client's settings (e.g. "callstatus": take incoming calls), in the app's default preferences.
 */
public class PreferenceUtils {
    public static boolean getPrefBoolean(Context context, String key, boolean defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue);
    }
}
