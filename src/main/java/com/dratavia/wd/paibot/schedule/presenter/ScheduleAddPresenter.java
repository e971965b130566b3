/*
 * Contract for the presenter of a screen that adds or edits a schedule, covering its notice
 * toggle, icon, voice note, repeat rule, saving and deleting.
 */
package com.dratavia.wd.paibot.schedule.presenter;

import android.os.Bundle;

import com.dratavia.mvp.base.IPresenter;
import com.dratavia.wd.paibot.schedule.model.bean.RepeatType;

public interface ScheduleAddPresenter extends IPresenter {

    void init(Bundle bundle);

    boolean isEdit();

    void toggleNotice();

    void postSchedule(String description , String dtStart);

    void iconSelected(String id);

    void uploadAudio();

    void audioRecordOk(String time , String recordFile);

    void deleteAudio();

    void onAudioViewClicked();

    void showRepeatRule(String dtStart);

    void repeatRuleSelected(RepeatType repeatType);

    String getRepeatText();

    void deleteSchedule();
}
