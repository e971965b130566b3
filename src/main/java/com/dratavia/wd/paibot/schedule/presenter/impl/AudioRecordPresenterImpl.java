/*
 * Presenter for the voice-recording screen that connects timer and touch events from the view to
 * the interactor's recording state. subscribe hands the view the output directory and file name.
 * Each tick, the interactor turns the elapsed or remaining milliseconds into display text and a
 * progress value. Release and timer expiry then end the recording. saveRecord reports the duration
 * and full path back through the view.
 */
package com.dratavia.wd.paibot.schedule.presenter.impl;

import com.dratavia.wd.base.BasePresenterImpl;
import com.dratavia.wd.paibot.schedule.model.interactor.AudioRecordInteractor;
import com.dratavia.wd.paibot.schedule.model.interactor.impl.AudioRecordInteractorImpl;
import com.dratavia.wd.paibot.schedule.presenter.AudioRecordPresenter;
import com.dratavia.wd.paibot.schedule.view.AudioRecordView;

public class AudioRecordPresenterImpl extends BasePresenterImpl<AudioRecordView, AudioRecordInteractor>
    implements AudioRecordPresenter {
    public AudioRecordPresenterImpl(AudioRecordView view) {
        super(view);
    }

    @Override protected AudioRecordInteractor createInteractor() {
        return new AudioRecordInteractorImpl();
    }

    @Override public void subscribe() {
        mView.initRecord(mInteractor.getOutputPath(), mInteractor.getFileName());
    }

    @Override public void onTick(long mills) {
        mView.showRemainTime(mInteractor.timerOnTick(mills));
        int progress = mInteractor.progressOnTick(mills);
        mView.onProgressChange(progress);
    }

    @Override public void onTimerFinish() {
        mView.finishRecording();
    }

    /**
     * A recording the interactor accepts as recorded ends the normal way through finishRecording,
     * as timer expiry does. Otherwise the view is told only to stop its recorder.
     */
    @Override public void onTouchReleased() {
        if (mInteractor.audioRecorded()) {
            mView.finishRecording();
        } else {
            mView.stopAudioRecorder();
        }
    }

    /**
     * The full path is built by plain concatenation, so getOutputPath must end in a path
     * separator. For example, "/rec/" plus "a.amr" gives "/rec/a.amr". These are the same two
     * values handed to initRecord in subscribe.
     */
    @Override public void saveRecord() {
        mView.recordSuccess(mInteractor.getRecordSeconds(),
            mInteractor.getOutputPath() + mInteractor.getFileName());
    }

    @Override public void startRecord() {
        mView.startRecord(mInteractor.startRecord());
    }
}
