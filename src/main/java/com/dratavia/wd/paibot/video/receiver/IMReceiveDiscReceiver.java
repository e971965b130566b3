/*
 * onReceive has an empty body, so broadcasts delivered to this receiver cause no action.
 */
package com.dratavia.wd.paibot.video.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class IMReceiveDiscReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

    }
}
