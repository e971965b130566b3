/*
 * Timed recording contract: startRecord yields a millisecond duration, and the tick methods map
 * remaining milliseconds to text and an int progress.
 */
package com.dratavia.wd.paibot.schedule.model.interactor;

import com.dratavia.mvp.base.IInteractor;

public interface AudioRecordInteractor extends IInteractor {

    boolean audioRecorded();

    long startRecord();

    String getOutputPath();

    String getFileName();

    String timerOnTick(long millisUntilFinished);

    int progressOnTick(long millisUntilFinished);

    String getRecordSeconds();
}
