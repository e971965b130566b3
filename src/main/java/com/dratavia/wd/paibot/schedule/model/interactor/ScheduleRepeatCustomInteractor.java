/*
 * Custom repeat contract: initData reads a Bundle, toggleEndTime returns a boolean, and getters
 * give the interval, start time and end limits as strings.
 */
package com.dratavia.wd.paibot.schedule.model.interactor;

import android.os.Bundle;

import com.dratavia.mvp.base.IInteractor;

public interface ScheduleRepeatCustomInteractor extends IInteractor{

    void initData(Bundle data);

    String getInterval();

    boolean toggleEndTime();

    String getStartTime();

    boolean hasCustomDate();

    String getDefaultDtEnd();

    String getMaxDtEnd();
}
