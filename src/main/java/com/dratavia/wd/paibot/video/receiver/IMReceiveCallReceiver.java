/*
 * Turns an incoming-call broadcast into a call screen launch. It reads the callee, caller, peer
 * type and room from the intent extras and packs them into an IMCallingInfo marked with startMode
 * 1. It then starts VideoPhoneActivity with that info under the im_calling_info key, the same key
 * initBaseInfo reads from its Bundle.
 */
package com.dratavia.wd.paibot.video.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dratavia.wd.paibot.video.model.IMCallingInfo;
import com.dratavia.wd.paibot.video.ui.activity.VideoPhoneActivity;

public class IMReceiveCallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        // 获取传给本身的信息
        int toUserId = intent.getIntExtra("touserid",-1);
        // Missing int extras arrive as -1 and a missing room as null, and these values are copied
        // into the info unchanged.
        int fromUserId = intent.getIntExtra("fromuserid",-1);
        int peerType = intent.getIntExtra("peertype",-1);
        String roomId = intent.getStringExtra("roomid");

        // Built for every broadcast, but passed on only when the action matches below.
        IMCallingInfo imCallingInfo = new IMCallingInfo();
        imCallingInfo.setToUserId(toUserId);
        imCallingInfo.setFromUserId(fromUserId);
        imCallingInfo.setPeerType(peerType);
        imCallingInfo.setRoomId(roomId);
        // 只处理来电广播
        if (intent.getAction().equals("com.dratavia.ptalk.imcliend.videocallland")) {
            // 收到电话的处理，启动视频通话界面
            Log.d("im_call", "receiver --- videocallland" +
                            " toUserId = " + toUserId +
                            " fromUserId = " + fromUserId +
                            " peerType = " + peerType +
                            " roomId = " + roomId
            );
            Intent mIntent  = new Intent();
            mIntent.setClass(context, VideoPhoneActivity.class);
            // Mode 1 makes the presenter treat the sender as the peer and keep this room instead
            // of generating one.
            imCallingInfo.setStartMode(1);
            mIntent.putExtra("im_calling_info",imCallingInfo);
            // A receiver context has no activity task of its own, so the new-task flag is required
            // to start an activity from here.
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
        }

    }
}
