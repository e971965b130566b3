/*
 * Turns a push notification broadcast into an activity launch. onReceive reads a
 * GPushMessageLocation payload and an optional MessageDetail from the intent extras, picks a
 * target screen from the payload's location type, fills one Bundle with that screen's arguments
 * and starts it in a new task. An "h5" type opens a web view on the payload's URL. A "local" type
 * maps the message's action string to a screen. An empty type only reopens IndexActivity, and only
 * when the app is in the background; when no target is chosen nothing is launched.
 */
package com.dratavia.wd;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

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

/**
 * 个推通知接收
 */
public class WeiDuNotificationReceiver extends BroadcastReceiver {
    /**
     * Action string for this broadcast; onReceive itself never checks the incoming intent's
     * action.
     */
    public static final String ACTION = "com.dratavia.wd.WEIDU_NOTIFICATION_TRIGGERED";
    /**
     * Extras key under which the sender must put a serialized GPushMessageLocation; read in
     * onReceive.
     */
    public static final String KEY_PAY_LOAD_EXTRAS = "pay_load_extras";
    /**
     * Extras key for the optional MessageDetail, needed only by the "local" branch.
     */
    public static final String KEY_MESSAGE_DETAIL_EXTRAS = "message_detail_extras";

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.d("WeiDuNotificationReceiver");
        // The intent must carry extras, since data is dereferenced without a null check; a value
        // of another type under either key makes the cast throw ClassCastException.
        Bundle data = intent.getExtras();
        GPushMessageLocation payLoad = (GPushMessageLocation) data.getSerializable(KEY_PAY_LOAD_EXTRAS);
        MessageDetail message = (MessageDetail) data.getSerializable(KEY_MESSAGE_DETAIL_EXTRAS);

        // Without a payload nothing happens, even if a MessageDetail was supplied.
        if (payLoad != null) {
            Intent mIntent = null;
            // Arguments from every branch collect in this one Bundle and are attached only just
            // before launch, so a branch that picks no target leaves them unused.
            Bundle mBundle = new Bundle();
            String locationType = payLoad.getLocation_type();
            // With no location type, a foreground app stays where it is and only a backgrounded
            // app is brought back to IndexActivity.
            if (StringUtils.isEmpty(locationType)) {
                if (AppUtils.isApplicationInBackground(context)) {//应用在后台接收到消息通知时单独处理
                    mIntent = new Intent();
                    mIntent.setClass(context, IndexActivity.class);
                }
            } else switch (locationType.toLowerCase()) {
                case "h5":
                    mIntent = new Intent();
                    // The web view always gets its address under "url", built from the payload's
                    // location action through UrlUtil.
                    mBundle.putString("url", UrlUtil.newBuilder(payLoad.getLocation_action()).build());
                    if (AppUtils.isApplicationInBackground(context)) {//应用在后台接收到消息通知时单独处理
                        // In the background the web view class travels under "terminal" with the
                        // url, and IndexActivity is started instead of the web view.
                        mBundle.putSerializable("terminal", BaseWebViewActivity.class);
                        mIntent.setClass(context, IndexActivity.class);
                    } else {
                        mIntent.setClass(context, BaseWebViewActivity.class);
                    }
                    break;
                case "local":
                    // A "local" payload without a MessageDetail leaves mIntent null, so nothing
                    // launches.
                    if(message != null){
                        mIntent = new Intent();
                        // -1 stays when no action string matches and reaches the default branch
                        // below, which cancels the launch.
                        int locationAction = -1;
                        // location_action must not be null, as a switch on a null String throws
                        // NullPointerException; the numbers are not in action order, for example
                        // "action_3" becomes 3 (wallet settings) while "action_4" becomes 2
                        // (wallet).
                        switch (message.location_action) {
                            case "action_1":
                                locationAction = 0;
                                break;
                            case "action_2":
                                locationAction = 1;
                                break;
                            case "action_3":
                                locationAction = 3;
                                break;
                            case "action_4":
                                locationAction = 2;
                                break;
                            case "action_5":
                                locationAction = 4;
                                break;
                            case "action_6":
                                locationAction = 5;
                                break;
                            case "action_7":
                                locationAction = 6;
                                break;
                            case "action_8":
                                locationAction = 7;
                                break;
                            case "action_9":
                                locationAction = 8;
                                break;
                            case "action_10":
                                locationAction = 9;
                                break;
                            case "action_11":
                                locationAction = 10;
                                break;
                            case "action_12":
                                locationAction = 11;
                                break;
                            case "action_14":
                                locationAction = 12;
                                break;
                        }

                        switch (locationAction) {
                            case 0:
                                mBundle.putString("child_uid", message.cid);
                                mIntent.setClass(context, WalletRequestActivity.class);
                                break;

                            // Case 1 has no body and falls into case 2, so "action_2" and
                            // "action_4" both open WalletActivity.
                            case 1:

                            case 2:
                                mBundle.putString("child_uid", message.cid);
                                mIntent.setClass(context, WalletActivity.class);
                                break;

                            case 3:
                                mBundle.putString("child_uid", message.cid);
                                mIntent.setClass(context, WalletSettingActivity.class);
                                break;

                            // "action_5", "action_6" and "action_7" all open the schedule screen
                            // with the child id.
                            case 4:
                            case 5:
                            case 6:
                                mBundle.putSerializable("child_uid", message.cid);
                                mIntent.setClass(context, ScheduleActivity.class);
                                break;
                            case 7:
                                mBundle.putString("jsonObjectStr", message.customParams);//申请验证码
                                // Multiplying by the long literal 1000L makes the product a long,
                                // so 1500 becomes 1500000 without int overflow.
                                mBundle.putLong("receiverTime",message.release_time*1000L);//管理模块 重置密码详情页面需要使用的时间参数
                                mBundle.putSerializable("child_uid", message.cid);
                                mIntent.setClass(context, ResetPasswordRequestActivity.class);
                                break;
                            case 8:
                                //请求家长绑定列表
                                mBundle.putSerializable("child_uid", message.cid);
                                mIntent.setClass(context, BindParentListActivity.class);
                                break;
                            case 9:
                                mBundle.putSerializable("message", message);
                                mIntent.setClass(context, PermissionManageActivity.class);
                                break;
                            case 10:
                                // 进入孩子的能力
                                mBundle.putString("cid", message.cid);
                                mIntent.setClass(context, ChildAbilityActivity.class);
                                break;
                            case 11:
                            // Both "action_12" and "action_14" reach the same battery details
                            // screen with the message's battery, t, m, s and update info.
                            case 12:
                                //万能卡进入手表电量详情界面
                                mBundle.putString("cid", message.cid);
                                mBundle.putString("bundle_function_name", message.function_name);
                                mBundle.putInt("battery", message.battery);
                                mBundle.putInt("t", message.t);
                                mBundle.putInt("m", message.m);
                                mBundle.putInt("s", message.s);
                                mBundle.putSerializable("event_update_info", message.updateInfo);
                                mIntent.setClass(context, MyPaibandActivity.class);
                                break;
                            default:
                                // Clearing the intent created above stops the launch block below
                                // from starting a class-less intent.
                                mIntent = null;
                                break;
                        }
                    }
                    break;
                default:
                    break;
            }
            if (mIntent != null) {
                mIntent.putExtras(mBundle);
                // A receiver's context is not an Activity, so Android requires
                // FLAG_ACTIVITY_NEW_TASK here and would otherwise throw on startActivity; setFlags
                // also replaces any flags set earlier.
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//将Activity设为一个new task，activity栈中没有该activity的task时，系统会新建一个task，将activity放入其中
                context.startActivity(mIntent);//两者开启Activity就可以自动进入要跳转的Activity
            }
        }
    }
}
