/*
 * Icon picker contract: initData reads a Bundle, isInit returns a flag, and getIcons returns icon
 * groups as ScheduleIcons.
 */
package com.dratavia.wd.paibot.schedule.model.interactor;

import android.os.Bundle;

import com.dratavia.mvp.base.IInteractor;
import com.dratavia.wd.paibot.schedule.model.bean.ScheduleIcons;

import java.util.List;

public interface ScheduleIconInteractor extends IInteractor {

    void initData(Bundle data);

    boolean isInit();

    List<ScheduleIcons> getIcons();
}
