/*
 * Turns a message's location_action code into navigation. doAction checks the message, fills one
 * Bundle with the fields the target screen takes, and opens that screen through startActivity, or
 * through startActivityForResult for MyPaibandActivity. The video-call code instead goes through
 * callVideo. callVideo checks reachability, logs in to the IM connection asynchronously, and opens
 * the call screen only once that login reports true. Unknown codes, and messages lacking an action
 * or a cid, do nothing.
 */
package com.dratavia.wd.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dratavia.wd.bracelet.ui.MyPaibandActivity;
import com.dratavia.wd.model.MessageDetail;
import com.dratavia.wd.paibot.manage.ui.activity.BindParentListActivity;
import com.dratavia.wd.paibot.manage.ui.activity.ResetPasswordRequestActivity;
import com.dratavia.wd.paibot.schedule.ui.activity.ScheduleActivity;
import com.dratavia.wd.paibot.video.model.IMCallingInfo;
import com.dratavia.wd.paibot.video.ui.activity.VideoPhoneActivity;
import com.dratavia.wd.paibot.video.util.IMConnectionUtil;
import com.dratavia.wd.paibot.wallet.ui.activity.WalletActivity;
import com.dratavia.wd.paibot.wallet.ui.activity.WalletRequestActivity;
import com.dratavia.wd.paibot.wallet.ui.activity.WalletSettingActivity;
import com.dratavia.wd.pt_companion.ability.ui.activity.ChildAbilityActivity;
import com.dratavia.wd.pt_companion.energy.ui.activity.EnergyListActivity;
import com.dratavia.wd.pt_me.message.PermissionManageActivity;
import com.sunnybear.library.util.NetworkUtils;
import com.sunnybear.library.util.StringUtils;
import com.sunnybear.library.util.ToastUtils;

import rx.Subscriber;

public class ActionPushUtils {
    /**
     * Accepts any Context, but action_12 and action_14 cast it to Activity, so callers that may
     * receive those codes must pass an Activity.
     */
    public static void doAction(Context mContext, MessageDetail messageDetail) {
        if (null == messageDetail || null == mContext) return;
        // Both fields are required even by branches that never read cid, so an action_10 message
        // with an empty cid is dropped here.
        if (StringUtils.isEmpty(messageDetail.location_action) || StringUtils.isEmpty(messageDetail.cid))
            return;
        // One Bundle serves whichever branch runs, and keys differ by target: "child_uid" for the
        // wallet screens, Constants.ParamKey.PARAM_CID for the ability and MyPaibandActivity
        // screens.
        Bundle bundle = new Bundle();
        switch (messageDetail.location_action) {
            case "action_1":
                bundle.putString("child_uid", messageDetail.cid);
                startActivity(mContext, WalletRequestActivity.class, bundle);
                break;
            case "action_2":
            case "action_4":
                bundle.putString("child_uid", messageDetail.cid);
                startActivity(mContext, WalletActivity.class, bundle);
                break;
            case "action_3":
                bundle.putString("child_uid", messageDetail.cid);
                startActivity(mContext, WalletSettingActivity.class, bundle);
                break;
            case "action_5":
            case "action_6":
            case "action_7":
                // String is Serializable, so the cid lands under "child_uid" just as putString
                // would store it.
                bundle.putSerializable("child_uid", messageDetail.cid);
                startActivity(mContext, ScheduleActivity.class, bundle);
                break;
            case "action_8":
                bundle.putSerializable("message", messageDetail);
                // Multiplying by 1000L widens the product to long, so a release_time of 1500
                // yields 1500000 with no int overflow.
                bundle.putLong("receiverTime", messageDetail.release_time * 1000L);
                bundle.putSerializable("child_uid", messageDetail.cid);
                startActivity(mContext, ResetPasswordRequestActivity.class, bundle);
                break;
            case "action_9":
                bundle.putSerializable("child_uid", messageDetail.cid);
                startActivity(mContext, BindParentListActivity.class, bundle);
                break;
            case "action_10":
                bundle.putSerializable("message", messageDetail);
                startActivity(mContext, PermissionManageActivity.class, bundle);
                break;
            case "action_11":
                bundle.putString(Constants.ParamKey.PARAM_CID, messageDetail.cid);
                startActivity(mContext, ChildAbilityActivity.class, bundle);
                break;
            case "action_12":
            case "action_14":
                bundle.putString(Constants.ParamKey.PARAM_CID, messageDetail.cid);
                bundle.putString(Constants.BundleKey.BUNDLE_FUNCTION_NAME, messageDetail.function_name);
                bundle.putInt(Constants.ParamKey.PARAM_BATTERY, messageDetail.battery);
                bundle.putInt(Constants.ParamKey.PARAM_T, messageDetail.t);
                bundle.putInt(Constants.ParamKey.PARAM_M, messageDetail.m);
                bundle.putInt(Constants.ParamKey.PARAM_S, messageDetail.s);
                bundle.putSerializable(Constants.EventKey.EVENT_UPDATE_INFO, messageDetail.updateInfo);
                bundle.putSerializable(Constants.BundleKey.BUNDLE_PAIBAND_FAQ, messageDetail.mFQAInfo);
                // The result comes back to the calling activity with request code 10001.
                Intent bindIntent = new Intent(mContext, MyPaibandActivity.class);
                bindIntent.putExtras(bundle);
                ((Activity) mContext).startActivityForResult(bindIntent, 10001);
                break;
            case "action_13":
                // No Bundle is used here; callVideo carries the cid in its own IMCallingInfo
                // extra.
                callVideo(mContext, messageDetail.cid);
                break;
            case "action_15":
                bundle.putString("child_uid", messageDetail.cid);
                startActivity(mContext, EnergyListActivity.class, bundle);
                break;
            // Codes outside the cases are ignored without any message, so a new action code needs
            // a case here to have any effect.
            default:
                break;
        }
    }

    /**
     * Starts the screen directly without expecting a result; the MyPaibandActivity case needs a
     * result and so bypasses this helper.
     */
    private static void startActivity(Context mContext, Class<? extends Activity> cls, Bundle bundle) {
        Intent intent = new Intent(mContext, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        mContext.startActivity(intent);

    }

    private static void callVideo(final Context context, final String cid) {
        // Reachability is checked first so no IM login is attempted offline; the offline branch
        // only shows a short toast.
        if (NetworkUtils.isNetworkReachable(context)) {
            // Login is asynchronous; the call screen opens only in onNext, after the connection
            // reports its outcome.
            IMConnectionUtil.get().loginConnect(context).subscribe(new Subscriber<Boolean>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    // A login error and a false login result show the same toast.
                    ToastUtils.showToastShort(context, "连接服务器失败,请检查网络后重试!");
                }

                @Override
                public void onNext(Boolean connect) {
                    if (connect) {
                        // cid must be a decimal integer in int range, or parseInt throws
                        // NumberFormatException inside onNext; for example, "42" gives user id 42.
                        int toUserId = Integer.parseInt(cid);
                        Intent intent = new Intent(context, VideoPhoneActivity.class);
                        IMCallingInfo info = new IMCallingInfo();
                        info.setToUserId(toUserId);
                        info.setStartMode(2);
                        intent.putExtra("im_calling_info", info);
                        context.startActivity(intent);
                    } else {
                        ToastUtils.showToastShort(context, "连接服务器失败,请检查网络后重试!");
                    }
                }
            });
        } else {
            ToastUtils.showToastShort(context, "孩子信息为空");
        }
    }
}
