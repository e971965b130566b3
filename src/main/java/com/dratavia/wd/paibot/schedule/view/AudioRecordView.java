/*
 * Callbacks for a recording screen: set up a target path and file name, start with a maximum
 * length, report remaining time and progress, then stop or hand back the finished file.
 */
package com.dratavia.wd.paibot.schedule.view;

import com.dratavia.mvp.base.IView;

/**
 * 录音相关回调
 */
public interface AudioRecordView extends IView {

    void initRecord(String path, String fileName);

    void startRecord(final long maxDuration);

    void stopAudioRecorder();

    void finishRecording();

    void showRemainTime(String time);

    void onProgressChange(int progress);

    void recordSuccess(String fileName, String path);
}
