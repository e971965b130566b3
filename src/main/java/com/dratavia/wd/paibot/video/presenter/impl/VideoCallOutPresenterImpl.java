/*
 * Presenter for an outgoing call screen. It keeps the view passed to its constructor and clears
 * that reference in onDestroy.
 */
package com.dratavia.wd.paibot.video.presenter.impl;

import com.dratavia.wd.paibot.video.presenter.VideoCallOutPresenter;
import com.dratavia.wd.paibot.video.view.VideoCallOutView;

public class VideoCallOutPresenterImpl implements VideoCallOutPresenter {
    VideoCallOutView mVideoCallOutView;
    public VideoCallOutPresenterImpl(VideoCallOutView IView) {
        mVideoCallOutView = IView;
    }

    @Override
    public void hangUp() {
    }

    @Override
    public void redial() {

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
        mVideoCallOutView = null;
    }
}
