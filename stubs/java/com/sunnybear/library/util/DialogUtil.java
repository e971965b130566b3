// Stand-in for com.sunnybear.library (not served by any registry): plain message dialogs.
package com.sunnybear.library.util;

import android.app.AlertDialog;
import android.content.Context;

public final class DialogUtil {

    private DialogUtil() {
    }

    public static void show(Context context, String title, String message) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    public static void show(Context context, int messageId) {
        new AlertDialog.Builder(context).setMessage(messageId)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
