/*
 * Holds the state behind adding or editing a schedule: init reads a Bundle, and getters then
 * expose the schedule, repeat rule, icon and audio state. Uploads and deletes report through
 * BaseCallback, with postAudio yielding a String and deleteSchedule a JSONArray.
 */
package com.dratavia.wd.paibot.schedule.model.interactor;

import android.os.Bundle;

import com.alibaba.fastjson.JSONArray;
import com.dratavia.mvp.base.IInteractor;
import com.dratavia.wd.base.BaseCallback;
import com.dratavia.wd.paibot.schedule.model.bean.RepeatType;
import com.dratavia.wd.paibot.schedule.model.bean.Schedule;

public interface ScheduleAddInteractor extends IInteractor {

    void init(Bundle data);

    Schedule getSchedule();

    boolean isEdit();

    String formatDtStart(String dtTime);

    String getDtEnd();

    RepeatType getRepeatType();

    int repeatRulePos();

    void setRepeatData(RepeatType rule);

    String getIcon();

    void iconSelected(String imgKey);

    boolean toggleNotice();

    boolean isUploadingAudio();

    String getAudioTime();

    String getUploadedAudio();

    void audioRecordSuccess(String url, String timeText);

    void audioDelete();

    void postAudio(BaseCallback<String> callback);

    /**
     * Start time and icon are passed in here, and the outcome reaches the callback as a String.
     */
    void postSchedule(String starTime, String icon, BaseCallback<String> callback);

    void deleteSchedule(BaseCallback<JSONArray> callback);

}
