package com.dratavia.wd.account;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Usage statistics through Umeng.
 */
public class YouMengHelper {
    /** An event without a label. */
    public static void onEvent(Context context, String eventId) {
        onEvent(context, eventId, null);
    }

    public static void onEvent(Context context, String eventId, String label) {
        MobclickAgent.onEvent(context, eventId, label);
    }
}
