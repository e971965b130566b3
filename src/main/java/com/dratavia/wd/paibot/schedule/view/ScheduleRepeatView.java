/*
 * Callbacks for the repeat rule list: report a chosen RepeatType, open the custom editor with its
 * current text, interval and end time, and move the selection marker between positions.
 */
package com.dratavia.wd.paibot.schedule.view;

import com.dratavia.mvp.base.IView;
import com.dratavia.wd.paibot.schedule.model.bean.RepeatType;

/**
 * 日程重复规则回调方法
 */
public interface ScheduleRepeatView extends IView{

    void selectedRuleSuccess(RepeatType repeatType);

    void startCustom(String customRoleText, String repeatInterval, String repeatEndTime);

    void selectCustomRepeat(int selectedPosition, String intervalStart, RepeatType repeatType);

    void resetSelectedView(int selectedPosition, int finalPosition);
}
