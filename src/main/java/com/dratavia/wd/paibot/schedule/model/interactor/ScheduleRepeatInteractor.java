/*
 * Repeat picker contract: initData reads a Bundle, and reSelectPosition changes the selection
 * either by index or from an array of empty custom dates. Getters expose positions, times and the
 * resulting RepeatType.
 */
package com.dratavia.wd.paibot.schedule.model.interactor;

import android.os.Bundle;

import com.dratavia.mvp.base.IInteractor;
import com.dratavia.wd.paibot.schedule.model.bean.RepeatType;

public interface ScheduleRepeatInteractor extends IInteractor{
    void initData(Bundle data);

    void reSelectPosition(String[] emptyCustomDates);

    void reSelectPosition(int position);

    int getPrePosition();

    int getSelectedPosition();

    String getStartTime();

    String getEndTime();

    String getCustomContent();

    RepeatType getRepeatType();
}
