/*
 * Contract behind a monthly schedule list: initData reads a Bundle, and the month getters and
 * resetMonth work with a selected position. getSchedules and getMoreSchedules deliver lists of
 * Schedule through BaseCallback.
 */
package com.dratavia.wd.paibot.schedule.model.interactor;

import android.os.Bundle;

import com.alibaba.fastjson.JSONArray;
import com.dratavia.mvp.base.IInteractor;
import com.dratavia.wd.base.BaseCallback;
import com.dratavia.wd.paibot.schedule.model.bean.Schedule;

import java.util.List;

public interface ScheduleInteractor extends IInteractor {

    void initData(Bundle data);

    String getChildId();

    int getCurrentMonth();

    String getCurrentMonthStr();

    String getSelectedMonthStr();

    void resetMonth(boolean moreMonth, int position);

    int getSelectedPosition();

    int getDefaultPosition();

    void getSchedules(BaseCallback<List<Schedule>> callback);

    void getMoreSchedules(BaseCallback<List<Schedule>> callback);

    List<String> getMonthList();

    /**
     * Unlike the add-screen delete, this one names the schedule by id.
     */
    void deleteSchedule(String scheduleId, BaseCallback<JSONArray> callback);
}
