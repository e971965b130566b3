/*
 * Measures a recording of up to 60 seconds and formats its countdown. timerOnTick is the only
 * method that updates recordMills, so audioRecorded and getRecordSeconds reflect only ticks
 * already delivered.
 */
package com.dratavia.wd.paibot.schedule.model.interactor.impl;

import com.dratavia.wd.GlobalApplication;
import com.dratavia.wd.base.BaseInteractorImpl;
import com.dratavia.wd.paibot.schedule.model.interactor.AudioRecordInteractor;

public class AudioRecordInteractorImpl extends BaseInteractorImpl implements AudioRecordInteractor {
    private long maxMills = 60 * 1000;
    private String outPutPath = GlobalApplication.sdCardPath + "/audio/";
    /**
     * Built from the clock once at construction, so one instance always reuses this name.
     */
    private String fileName = "schedule_" + System.currentTimeMillis() + ".mp3";
    private long recordMills = 0;

    @Override
    public long startRecord() {
        return maxMills;
    }

    @Override
    public String getOutputPath() {
        return outPutPath;
    }

    @Override
    public String getFileName() {
        return fileName;
    }

    @Override
    public String timerOnTick(long millisUntilFinished) {
        recordMills = maxMills - millisUntilFinished;
        // Truncates: 5400 ms left gives recordMills 54600 and second 5, which padding turns into
        // "05''".
        int second = (int) (millisUntilFinished / 1000);
        String secondStr = second + "''";
        if (second < 10) {
            secondStr = "0" + secondStr;
        }
        return "剩余时间 " + secondStr;
    }

    @Override
    public int progressOnTick(long mills) {
        // Tenths of a second elapsed plus 10: 60000 ms left gives 10, and 0 ms left gives 610.
        return (int) ((maxMills - mills) / 100) + 10;
    }

    @Override
    public String getRecordSeconds() {
        long seconds = recordMills / 1000;
        // Adds one whole second, so recordMills 54600 gives 54 + 1 = 55.
        return String.valueOf(1 + seconds);
    }

    @Override
    public boolean audioRecorded() {
        return recordMills > 0;
    }
}
