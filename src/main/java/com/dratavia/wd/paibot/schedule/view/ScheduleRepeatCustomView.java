/*
 * Callbacks for the custom repeat screen. They show the interval, open or close and pick the end
 * time by tag, and return the chosen interval and end time as strings.
 */
package com.dratavia.wd.paibot.schedule.view;

import com.dratavia.mvp.base.IView;

/**
 * 日程自定义重复相关回调
 */
public interface ScheduleRepeatCustomView extends IView {

    void initInterval(String interval);

    void openEndTime(String tag);

    void closeEndTime();

    void showDatePicker(String tag);

    void customRepeatSelected(String interval, String repeatEndTime);
}
