/*
 * Contract for the presenter of the custom repeat screen: interval, optional end date and its date
 * picker.
 */
package com.dratavia.wd.paibot.schedule.presenter.impl;

import android.os.Bundle;

import com.dratavia.mvp.base.IPresenter;

public interface ScheduleRepeatCustomPresenter extends IPresenter {

    void initData(Bundle bundle);

    void toggleEndTime();

    void showDatePicker();

    void customRepeatSelected(String interval, String dtEnd);
}
