package com.dratavia.wd.paibot.video.presenter.impl;

import android.os.Bundle;

import com.dratavia.ptalk.imclient.IMInstance;
import com.dratavia.wd.paibot.video.presenter.VideoPhonePresenter;
import com.dratavia.wd.paibot.video.view.VideoPhoneView;

import java.util.Random;

public class VideoPhonePresenterImpl implements VideoPhonePresenter {
    VideoPhoneView mVideoPhoneView;
    String roomId;


    /*********************************base info***************************************/

    int userId=6010662;
    int toUserId=662069;

    String token="YOUR_TOKEN";
    String pushToken="YOUR_PUSH_TOKEN";


    IMInstance mIMInstance;
    /*********************************base info***************************************/


    public VideoPhonePresenterImpl(VideoPhoneView mVideoPhoneView) {
        this.mVideoPhoneView = mVideoPhoneView;

        // Drawn once per presenter as an unpadded decimal in 0..99999999; nextInt returning 4821
        // gives roomId "4821".
        roomId = Integer.toString(new Random().nextInt(100000000));
    }

    @Override
    public void initBaseInfo(Bundle bundle){
    }


    @Override
    public void makePhoneCall() {
    }

    @Override
    public void receivePhoneCall() {

    }

    @Override
    public void phoneCalling() {
    }

    @Override
    public void pickUpCall() {
    }

    @Override
    public void hangUpCall() {
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void onDestroy() {
        // Only the view is cleared; roomId and the base info fields keep their values.
        mVideoPhoneView = null;
    }
}
