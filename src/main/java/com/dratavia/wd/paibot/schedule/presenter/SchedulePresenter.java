/*
 * Contract for the presenter of a month-based schedule list: loading and paging, month switching,
 * opening items, adding and deleting entries.
 */
package com.dratavia.wd.paibot.schedule.presenter;

import android.os.Bundle;

import com.dratavia.mvp.base.IPresenter;
import com.dratavia.wd.paibot.schedule.model.bean.Schedule;

public interface SchedulePresenter extends IPresenter {

    void getSchedules(boolean needScrollToday);

    void getMoreSchedules();

    void initData(Bundle bundle);

    void showMonthPopupWindow();

    void onRightClick();

    void onSchedulesItemClick(Schedule schedule);

    void addSchedule();

    void deleteSchedules(int position, String id);

    void resetMonth(boolean needScrollToday, int checkedPostion);
}
