/*
 * Callbacks for the icon picker: show the available icons, then mark one icon by name, either as
 * the starting choice or after the user picks another.
 */
package com.dratavia.wd.paibot.schedule.view;

import com.dratavia.mvp.base.IView;
import com.dratavia.wd.paibot.schedule.model.bean.ScheduleIcons;

import java.util.List;

/**
 * 选择日程icon回调方法
 */
public interface ScheduleIconView extends IView {

    void displayIcons(List<ScheduleIcons> scheduleIcons);

    void iconReselected(String iconName);

    void iconInitSelected(String iconName);
}
