// Stand-in for com.sunnybear.library (not served by any registry): the app's default preferences.
package com.sunnybear.library.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.sunnybear.library.BasicApplication;

/** Values of type boolean, long or String, in the application's default preferences. */
public final class PreferenceUtils {

    private PreferenceUtils() {
    }

    public static void save(String key, Object value) {
        SharedPreferences.Editor editor = preferences().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, (String) value);
        }
        editor.apply();
    }

    /** The stored value, or def when the key has none. */
    @SuppressWarnings("unchecked")
    public static <T> T getValue(String key, T def) {
        Object value = preferences().getAll().get(key);
        return value == null ? def : (T) value;
    }

    private static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(BasicApplication.getAppContext());
    }
}
