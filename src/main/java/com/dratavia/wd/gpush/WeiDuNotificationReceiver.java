/*
 * Runs when a notification shown by GPushMessageReceiver is tapped, reading back the payload
 * location and the optional message detail from the intent extras. The lowercased location type
 * picks the route: "h5" opens a web page, and "local" maps the message's location action to one
 * screen with its arguments. An empty type opens the main screen only when the app is in the
 * background. The chosen intent is started in a new task, and a null location or an unmatched case
 * starts nothing.
 */
package com.dratavia.wd.gpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dratavia.wd.IndexActivity;
import com.dratavia.wd.bracelet.ui.MyPaibandActivity;
import com.dratavia.wd.model.GPushMessageLocation;
import com.dratavia.wd.model.MessageDetail;
import com.dratavia.wd.paibot.manage.ui.activity.BindParentListActivity;
import com.dratavia.wd.paibot.manage.ui.activity.ResetPasswordRequestActivity;
import com.dratavia.wd.paibot.schedule.ui.activity.ScheduleActivity;
import com.dratavia.wd.paibot.wallet.ui.activity.WalletActivity;
import com.dratavia.wd.paibot.wallet.ui.activity.WalletRequestActivity;
import com.dratavia.wd.paibot.wallet.ui.activity.WalletSettingActivity;
import com.dratavia.wd.pt_companion.ability.ui.activity.ChildAbilityActivity;
import com.dratavia.wd.pt_me.message.PermissionManageActivity;
import com.dratavia.wd.util.UrlUtil;
import com.dratavia.wd.webview.BaseWebViewActivity;
import com.sunnybear.library.util.AppUtils;
import com.sunnybear.library.util.Logger;
import com.sunnybear.library.util.StringUtils;

public class WeiDuNotificationReceiver extends BroadcastReceiver {
    /**
     * Action of the explicit tap intent built by GPushMessageReceiver; the two keys below must
     * match the ones it writes.
     */
    public static final String ACTION = "com.dratavia.wd.WEIDU_NOTIFICATION_TRIGGERED";
    public static final String KEY_PAY_LOAD_EXTRAS = "pay_load_extras";
    public static final String KEY_MESSAGE_DETAIL_EXTRAS = "message_detail_extras";

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.d("WeiDuNotificationReceiver");
        Bundle bundle = intent.getExtras();
        // GPushMessageReceiver always attaches this bundle; the location is its payload extras and
        // may be null, in which case the tap does nothing.
        GPushMessageLocation location = (GPushMessageLocation) bundle.getSerializable(KEY_PAY_LOAD_EXTRAS);
        // Null when the push carried no template, which leaves the local branch with nothing to
        // open.
        MessageDetail message = (MessageDetail) bundle.getSerializable(KEY_MESSAGE_DETAIL_EXTRAS);

        if(location != null) {
            Intent notificationIntent = null;
            Bundle b = new Bundle();
            String action = location.getLocation_type();
            if(!StringUtils.isEmpty(action)) {
                switch (action.toLowerCase()) {
                    case GPushMessageReceiver.PAYLOAD_ACTION_H5:
                        notificationIntent = new Intent();
                        // The URL comes from the location action, passed through UrlUtil's
                        // builder.
                        b.putString("url", UrlUtil.newBuilder(location.getLocation_action()).build());
                        // In the background the main screen is opened instead, receiving the web
                        // view class under "terminal" together with the URL.
                        if (AppUtils.isApplicationInBackground(context)) {
                            b.putSerializable("terminal", BaseWebViewActivity.class);
                            notificationIntent.setClass(context, IndexActivity.class);
                        } else {
                            notificationIntent.setClass(context, BaseWebViewActivity.class);
                        }
                        break;
                    case GPushMessageReceiver.PAYLOAD_ACTION_LOCAL:
                        if (message != null) {
                            notificationIntent = new Intent();
                            // The page is chosen by the template's location action, not the
                            // payload's; a null action would make this string switch throw
                            // NullPointerException.
                            switch (message.location_action) {
                                case GPushAction.ACTION_1:
                                    b.putString("child_uid", message.cid);
                                    notificationIntent.setClass(context, WalletRequestActivity.class);
                                    break;
                                case GPushAction.ACTION_2:
                                case GPushAction.ACTION_4:
                                    b.putString("child_uid", message.cid);
                                    notificationIntent.setClass(context, WalletActivity.class);
                                    break;
                                case GPushAction.ACTION_3:
                                    b.putString("child_uid", message.cid);
                                    notificationIntent.setClass(context, WalletSettingActivity.class);
                                    break;
                                case GPushAction.ACTION_5:
                                case GPushAction.ACTION_6:
                                case GPushAction.ACTION_7:
                                    b.putSerializable("child_uid", message.cid);
                                    notificationIntent.setClass(context, ScheduleActivity.class);
                                    break;
                                case GPushAction.ACTION_8:
                                    b.putString("jsonObjectStr",message.customParams);
                                    // Release time is in seconds and is scaled to milliseconds, so
                                    // 120 becomes 120000.
                                    b.putLong("receiverTime",message.release_time*1000L);
                                    b.putSerializable("child_uid", message.cid);
                                    notificationIntent.setClass(context, ResetPasswordRequestActivity.class);
                                    break;
                                case GPushAction.ACTION_9:
                                    b.putSerializable("child_uid", message.cid);
                                    notificationIntent.setClass(context, BindParentListActivity.class);
                                    break;
                                case GPushAction.ACTION_10:
                                    // The whole MessageDetail is passed, which relies on it being
                                    // Serializable as it already is for the notification extras.
                                    b.putSerializable("message",message);
                                    notificationIntent.setClass(context, PermissionManageActivity.class);
                                    break;
                                case GPushAction.ACTION_11:
                                    b.putString("cid", message.cid);
                                    notificationIntent.setClass(context, ChildAbilityActivity.class);
                                    break;
                                case GPushAction.ACTION_12:
                                    b.putString("cid", message.cid);
                                    // Watch values are copied field by field from the message,
                                    // including the update info object.
                                    b.putString("bundle_function_name",message.function_name);
                                    b.putInt("battery",message.battery);
                                    b.putInt("t",message.t);
                                    b.putInt("m",message.m);
                                    b.putInt("s",message.s);
                                    b.putSerializable("event_update_info",message.updateInfo);
                                    notificationIntent.setClass(context, MyPaibandActivity.class);
                                    break;
                                default:
                                    // Unknown codes, including action_13 to action_15, clear the
                                    // intent so nothing is started.
                                    notificationIntent = null;
                                    break;
                            }
                        }
                        break;
                }
            } else {
                // An empty location type brings up the main screen only in the background; in the
                // foreground nothing is started.
                if(AppUtils.isApplicationInBackground(context)) {
                    notificationIntent = new Intent();
                    notificationIntent.setClass(context, IndexActivity.class);
                }
            }

            if(notificationIntent != null) {
                notificationIntent.putExtras(b);
                // Starting an activity from a receiver context requires FLAG_ACTIVITY_NEW_TASK;
                // setFlags also replaces any flags set on the intent before.
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(notificationIntent);
            }
        }
    }
}
