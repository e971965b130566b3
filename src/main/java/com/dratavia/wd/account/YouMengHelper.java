package com.dratavia.wd.account;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Usage statistics through Umeng.
 */
public class YouMengHelper {
    public static void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        MobclickAgent.onEvent(context, eventId, label);
    }
}
