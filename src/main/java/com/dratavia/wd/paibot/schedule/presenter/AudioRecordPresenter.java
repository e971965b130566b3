/*
 * Contract for a voice-recording screen's presenter: starting a recording, timer ticks and expiry,
 * touch release, and saving the result.
 */
package com.dratavia.wd.paibot.schedule.presenter;

import com.dratavia.mvp.base.IPresenter;

public interface AudioRecordPresenter extends IPresenter {

    void startRecord();
    void onTimerFinish();
    void onTouchReleased();
    void onTick(long mills);

    void saveRecord();
}
