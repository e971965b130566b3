/*
 * Callbacks a presenter uses to drive the add or edit screen. It opens either an existing Schedule
 * or a blank one for a date, turns the notice on or off, and records or plays audio. It also
 * reports upload, save and delete results as success values or error text.
 */
package com.dratavia.wd.paibot.schedule.view;

import com.dratavia.mvp.base.IView;
import com.dratavia.wd.paibot.schedule.model.bean.RepeatType;
import com.dratavia.wd.paibot.schedule.model.bean.Schedule;

/**
 * 新增/编辑日程相关回调
 */
public interface ScheduleAddView extends IView {

    void showLoading();

    void hideLoading();

    void showEditView(Schedule schedule);

    void showAddView(String date);

    void recordAudio();

    void playAudio(String audioUrl);

    void closeNotice();

    void openNotice();

    void showErrorToast(String errorInfo);

    /**
     * Receives the chosen repeat row together with its rule and its start and end dates as
     * strings.
     */
    void showRepeatRule(int selectedPosition, RepeatType repeatType, String startDate, String endDate);

    void onAudioUploadSuccess(String audioFile, String seconds);

    void onAudioUploadFailed(String errorInfo);

    void postScheduleSuccess(String scheduleId);

    void deleteSuccess(String scheduleId);

    void deleteFailed(String errorInfo);
}
