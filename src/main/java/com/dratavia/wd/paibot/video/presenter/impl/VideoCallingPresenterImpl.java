/*
 * Presenter for the in-call screen. It holds the view passed to its constructor until onDestroy
 * clears it.
 */
package com.dratavia.wd.paibot.video.presenter.impl;

import com.dratavia.ptalk.imclient.IMInstance;
import com.dratavia.wd.paibot.video.presenter.VideoCallingPresenter;
import com.dratavia.wd.paibot.video.view.VideoCallingView;

public class VideoCallingPresenterImpl implements VideoCallingPresenter {
    VideoCallingView mVideoCallingView;
    public VideoCallingPresenterImpl(VideoCallingView IView) {
        mVideoCallingView = IView;
    }

    @Override
    public void hangUpCall() {
        IMInstance.get();
    }

    @Override
    public void openLoudSpeaker(boolean loudSpeakerOpen) {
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
        mVideoCallingView = null;
    }
}
