/*
 * Tracks which repeat rule the user has chosen, as an index into RepeatType.values() together with
 * the previously chosen index. It also keeps the start and end dates from the Bundle. A preset is
 * chosen through reSelectPosition(int), while reSelectPosition(String[]) stores a custom rule's
 * text, interval and end date on RepeatType.CUSTOM. getCustomContent then builds the summary text
 * from those values.
 */
package com.dratavia.wd.paibot.schedule.model.interactor.impl;

import android.os.Bundle;
import android.text.TextUtils;

import com.dratavia.wd.base.BaseInteractorImpl;
import com.dratavia.wd.paibot.schedule.model.bean.RepeatType;
import com.dratavia.wd.paibot.schedule.model.interactor.ScheduleRepeatInteractor;
import com.sunnybear.library.util.DateUtils;

import java.util.Locale;

/**
 * 日程表自定义重复规则逻辑处理实现类
 */
public class ScheduleRepeatInteractorImpl extends BaseInteractorImpl implements ScheduleRepeatInteractor {

    /**
     * selectedPosition indexes RepeatType.values(), and prePosition holds the value it had before
     * the last reSelectPosition call.
     */
    private int selectedPosition, prePosition;

    private RepeatType repeatType;

    private String dtStart, dtEnd;//开始、结束日期

    @Override
    public void initData(Bundle bundle) {
        if (bundle != null) {
            selectedPosition = bundle.getInt("key_schedule_repeat_rule");
            // repeatType stays null if the key is absent, and getCustomContent would then fail.
            repeatType = (RepeatType) bundle.getSerializable("key_schedule_repeat_type");
            dtStart = bundle.getString("dtStart");//开始时间
            dtEnd = bundle.getString("dtEnd");//默认结束时间
        }
    }

    @Override
    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getPrePosition() {
        return prePosition;
    }

    @Override
    public void reSelectPosition(int position) {
        prePosition = selectedPosition;
        selectedPosition = position;
        // position must lie within RepeatType.values(), otherwise an
        // ArrayIndexOutOfBoundsException is thrown.
        repeatType = RepeatType.values()[position];
    }

    @Override
    public void reSelectPosition(String[] strings) {
        // At least three entries are expected: the rule text, the interval and the end date.
        String content = strings[0];//内容
        String interval = strings[1];//间隔
        String dtEnd = strings[2];//结束时间
        // Slot 5 is paired with RepeatType.CUSTOM. After two custom picks in a row, prePosition
        // and selectedPosition are both 5.
        int position = 5;
        prePosition = selectedPosition;//如果自定义上次与本次都是5
        selectedPosition = position;//当前是自定义
        repeatType = RepeatType.CUSTOM;
        // CUSTOM is a single enum constant, so these setters change state seen by every later
        // reader of RepeatType.CUSTOM.
        repeatType.setText(content);
        repeatType.setInterval(interval);
        repeatType.setEndTime(dtEnd);
    }

    @Override
    public RepeatType getRepeatType() {
        return repeatType;
    }

    @Override
    public String getCustomContent() {
        String content = repeatType.getText();
        String dtEnd = repeatType.getEndTime();
        // When no end date is stored, this falls back to two years after the start date.
        return content + "提醒" + ", " + (TextUtils.isEmpty(dtEnd) ? getMaxDtEnd() : dtEnd) + "停止重复提醒";
    }

    /**
     * 获取最大可选结束时间（开始日期两年后）
     */
    private String getMaxDtEnd() {
        // dtStart must be yyyy-MM-dd. The result keeps its month and day and adds 2 to the year.
        long startMills = DateUtils.getStringToMills(dtStart, "yyyy-MM-dd");
        int defYear = 2 + DateUtils.getYearInMills(startMills);
        int defMonth = DateUtils.getMonthInMills(startMills);
        int defDay = DateUtils.getDayInMills(startMills);
        return String.format(Locale.US, "%d-%02d-%02d", defYear, defMonth, defDay);
    }

    @Override
    public String getStartTime() {
        return dtStart;
    }

    @Override
    public String getEndTime() {
        return dtEnd;
    }
}
