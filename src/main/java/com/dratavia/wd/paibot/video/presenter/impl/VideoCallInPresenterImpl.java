/*
 * Presenter for an incoming call screen. It keeps the view passed to its constructor and clears
 * that reference in onDestroy.
 */
package com.dratavia.wd.paibot.video.presenter.impl;

import com.dratavia.wd.paibot.video.presenter.VideoCallInPresenter;
import com.dratavia.wd.paibot.video.view.VideoCallInView;

public class VideoCallInPresenterImpl implements VideoCallInPresenter {
    VideoCallInView mVideoCallInView;

    public VideoCallInPresenterImpl(VideoCallInView IView) {
        mVideoCallInView = IView;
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
        // Clearing the view here keeps the presenter from holding on to the screen after it is
        // destroyed.
        mVideoCallInView = null;
    }
}
