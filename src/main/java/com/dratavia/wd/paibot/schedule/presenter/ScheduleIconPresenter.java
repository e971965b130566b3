/*
 * Contract for the presenter of an icon picker: bundle setup and icon selection.
 */
package com.dratavia.wd.paibot.schedule.presenter;

import android.os.Bundle;

import com.dratavia.mvp.base.IPresenter;
import com.dratavia.wd.paibot.schedule.model.bean.ScheduleIcon;

public interface ScheduleIconPresenter extends IPresenter {

    void iconSelected(ScheduleIcon scheduleIcon);

    void initData(Bundle bundle);
}
