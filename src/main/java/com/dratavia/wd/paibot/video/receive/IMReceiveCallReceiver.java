/*
 * Opens VideoPhoneActivity in a new task when a video-call-land broadcast arrives, unless that
 * activity already tops the foreground task. It copies the caller id, callee id, peer type and
 * room id into the launch intent. The caller id becomes the user to start with, and the start mode
 * is 1.
 */
package com.dratavia.wd.paibot.video.receive;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dratavia.wd.paibot.video.ui.activity.VideoPhoneActivity;

/**
 * 视频通话接收器
 */
public class IMReceiveCallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Takes the short class name of the top activity in the single most recent task. It then
        // checks whether that name contains VideoPhoneActivity's simple name, so no second call
        // screen opens over one already showing.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String curren_activity_name = am.getRunningTasks(1).get(0).topActivity
                .getShortClassName(); // 类名
        curren_activity_name = curren_activity_name.trim();
        Log.i("chenpu", "current activity name" + curren_activity_name);
        if (!curren_activity_name.contains(VideoPhoneActivity.class.getSimpleName())) {
            if (intent.getAction().equals("com.dratavia.ptalk.imcliend.videocallland")) {
                // Missing int extras default to -1, and a missing room id comes through as null.
                int touserid = intent.getIntExtra("touserid", -1);
                int fromuserid = intent.getIntExtra("fromuserid", -1);
                int peertype = intent.getIntExtra("peertype", -1);
                String roomid = intent.getStringExtra("roomid");
                Log.d("chenpu", "receiver --- videocallland toUserId = " + touserid
                        + " fromUserId = " + fromuserid + " peerType = " + peertype + " roomId = " + roomid);
                Intent intent2 = new Intent();
                intent2.setClass(context, VideoPhoneActivity.class);
                // A receiver's context is not an Activity, so Android requires
                // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The incoming caller (fromuserid) is passed as the user the activity starts
                // toward.
                intent2.putExtra("activity_start_to_user_id", fromuserid);
                intent2.putExtra("touserid", touserid);
                intent2.putExtra("peertype", peertype);
                intent2.putExtra("com.dratavia.wd.paibot.video.ui.activity.room_id", roomid);
                intent2.putExtra("activity_start_mode", 1);
                context.startActivity(intent2);
            }
        }
    }
}
