/*
 * Contract for the presenter of a repeat-rule picker, with a preset chosen by position or a custom
 * rule chosen by an array of values.
 */
package com.dratavia.wd.paibot.schedule.presenter;

import android.os.Bundle;

import com.dratavia.mvp.base.IPresenter;

public interface ScheduleRepeatPresenter extends IPresenter {

    void initData(Bundle bundle);

    void selectPosition(int position);

    void selectPosition(String[] selected);

    void startCustom();

    void postResult();
}
