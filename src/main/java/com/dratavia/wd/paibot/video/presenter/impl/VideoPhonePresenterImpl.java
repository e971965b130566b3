/*
 * Drives one video call in either direction through the shared IM client. initBaseInfo must run
 * first: it reads an IMCallingInfo from the Bundle, takes the current account's id and token,
 * chooses the peer and room by startMode, and obtains the client that every call action uses.
 * phoneCalling marks the call as connected, which changes what hangUpCall sends.
 */
package com.dratavia.wd.paibot.video.presenter.impl;

import android.os.Bundle;

import com.dratavia.ptalk.imclient.IMAnswerType;
import com.dratavia.ptalk.imclient.IMInstance;
import com.dratavia.wd.account.AccountHelper;
import com.dratavia.wd.paibot.video.model.IMCallingInfo;
import com.dratavia.wd.paibot.video.presenter.VideoPhonePresenter;
import com.dratavia.wd.paibot.video.view.VideoPhoneView;

import java.util.Random;

public class VideoPhonePresenterImpl implements VideoPhonePresenter {
    VideoPhoneView mVideoPhoneView;
    /**
     * Room for the call: a random number made in the constructor, replaced by the caller's room
     * when the call is incoming.
     */
    String roomId;


    /*********************************base info***************************************/

    int userId=6010662;
    /**
     * Replaced in initBaseInfo by the peer id that startMode selects.
     */
    int toUserId=662069;

    /**
     * Replaced in initBaseInfo by the current account's token.
     */
    String token="YOUR_TOKEN";
    String pushToken="YOUR_PUSH_TOKEN";


    /**
     * 1 means incoming; any other value takes the outgoing path.
     */
    int peerType;
    int startMode;
    /**
     * Set only by phoneCalling and never reset here; hangUpCall uses it to choose between
     * rejecting and quitting.
     */
    boolean calling;

    /**
     * Null until initBaseInfo runs, so every call action depends on that call having happened.
     */
    IMInstance mIMInstance;
    /*********************************base info***************************************/


    public VideoPhonePresenterImpl(VideoPhoneView mVideoPhoneView) {
        this.mVideoPhoneView = mVideoPhoneView;

        // nextInt gives a value from 0 to 99999999; for example 4721 gives the room "4721".
        roomId = Integer.toString(new Random().nextInt(100000000));
    }

    @Override
    public void initBaseInfo(Bundle bundle){
        // 来电(1)：对方是主叫，房间由对方给出；去电(2)：对方是被叫，房间用本机生成的
        IMCallingInfo info = (IMCallingInfo) bundle.getSerializable("im_calling_info");
        startMode = info.getStartMode();
        // Throws NumberFormatException if the current uid is not a plain integer.
        userId = Integer.parseInt(AccountHelper.getCurrentUid());
        token = AccountHelper.getCurrentToken();
        toUserId = startMode == 1 ? info.getFromUserId() : info.getToUserId();
        peerType = info.getPeerType();
        if (startMode == 1) {
            roomId = info.getRoomId();
        }
        mIMInstance = IMInstance.get();
    }


    @Override
    public void makePhoneCall() {
        // Offers the call in roomId, which is still the locally generated room unless startMode
        // was 1.
        mIMInstance.sendVideoRequest(roomId, toUserId, peerType);
    }

    @Override
    public void receivePhoneCall() {

    }

    @Override
    public void phoneCalling() {
        calling = true;
    }

    @Override
    public void pickUpCall() {
        // Accepts using the room that the caller supplied through initBaseInfo.
        mIMInstance.answerVideoRequest(IMAnswerType.IM_ANSWER_ACCEPT, roomId, toUserId, 0, peerType);
    }

    @Override
    public void hangUpCall() {
        // 未接听的来电是拒接，其余是退出通话
        if (startMode == 1 && !calling) {
            mIMInstance.answerVideoRequest(IMAnswerType.IM_ANSWER_REJECT, roomId, toUserId, 0, peerType);
        } else {
            // Example: with startMode 2, or with startMode 1 after phoneCalling, this path runs;
            // unlike the answer calls, it also passes the local user id.
            mIMInstance.quitVideoCall(userId, toUserId, peerType, roomId);
        }
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void onDestroy() {
        mVideoPhoneView = null;
    }
}
