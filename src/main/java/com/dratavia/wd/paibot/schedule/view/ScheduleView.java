/*
 * Callbacks for the schedule home screen. A presenter sets the title, replaces or appends pages of
 * Schedule items, and shows loading, empty or error states. It also jumps to today's entry, offers
 * a month list in a popup at a given height, and reports deletes by list position.
 */
package com.dratavia.wd.paibot.schedule.view;

import com.dratavia.mvp.base.IView;
import com.dratavia.wd.paibot.schedule.model.bean.Schedule;

import java.util.List;

/**
 * 日程主页相关回调
 */
public interface ScheduleView extends IView {

    void initNavMainView(String todayTitle);

    void showLoading();

    void hideLoading();

    void refreshScheduleList(List<Schedule> scheduleList);

    void loadMoreScheduleList(List<Schedule> scheduleList);

    void showErrorToast(String errorInfo);

    void showErrorView();

    void showEmptyView();

    void showTodaySchedule(int pos, String dateStr);

    void refreshComplete(boolean hasClear);

    void loadMoreComplete();

    void showMonthPopupWindow(int yPos, List<String> monthList);

    void addSchedule(String today);

    void editSchedule(Schedule monthSchedule, String today);

    void deleteSuccess(int removeSchedulePos, String userId);

    void deleteFailed(String errorInfo);

    void noMore();

    void audioStopPlay();
}
