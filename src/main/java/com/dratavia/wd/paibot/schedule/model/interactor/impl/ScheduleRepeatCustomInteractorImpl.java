/*
 * Holds the state of the custom repeat-interval screen, namely the interval, start date and end
 * date read from the Bundle, plus a flag for whether an end date is enabled. It also limits the
 * end date to before a ceiling of two years after the start date. initData must run first, because
 * the date methods parse dtStart as yyyy-MM-dd.
 */
package com.dratavia.wd.paibot.schedule.model.interactor.impl;

import android.os.Bundle;
import android.text.TextUtils;

import com.dratavia.wd.base.BaseInteractorImpl;
import com.dratavia.wd.paibot.schedule.model.interactor.ScheduleRepeatCustomInteractor;
import com.sunnybear.library.util.DateUtils;

import java.util.Locale;

/**
 * 日程表自定义重复时间逻辑处理实现类
 */
public class ScheduleRepeatCustomInteractorImpl extends BaseInteractorImpl implements ScheduleRepeatCustomInteractor {

    private String interval, dtStart, dtEnd;

    /**
     * Set to true by initData when an end date was passed in, and flipped by toggleEndTime.
     */
    private boolean open = false;

    @Override
    public void initData(Bundle bundle) {
        if (bundle != null) {
            interval = bundle.getString("interval");//间隔时间
            dtStart = bundle.getString("dtStart");//开始时间
            dtEnd = bundle.getString("dtEnd");//默认结束时间
            if (!TextUtils.isEmpty(dtEnd)) open = true;//如果有结束时间，则为打开状态
        }
    }

    @Override
    public boolean toggleEndTime() {
        // The assignment flips the flag and returns its new value.
        return open = !open;
    }

    @Override
    public boolean hasCustomDate() {
        return open;
    }

    @Override
    public String getInterval() {
        // A missing or empty interval defaults to "1".
        return TextUtils.isEmpty(interval) ? 1 + "" : interval;
    }

    @Override
    public String getDefaultDtEnd() {
        // Compares the year, then the month, then the day against start plus two years. dtEnd is
        // kept only when it is strictly earlier than that point. For example, an end date two
        // years after the start but one day earlier is kept, while the same day or later, or no
        // end date at all, yields getMaxDtEnd().
        if (!TextUtils.isEmpty(dtEnd)) {
            long defMills = DateUtils.getStringToMills(dtEnd, "yyyy-MM-dd");
            long startMills = DateUtils.getStringToMills(dtStart, "yyyy-MM-dd");
            int defYear = DateUtils.getYearInMills(defMills);
            int startYear = DateUtils.getYearInMills(startMills);
            if (defYear < startYear + 2) return dtEnd;
            else if (defYear == startYear + 2) {
                int defMonth = DateUtils.getMonthInMills(defMills);
                int startMonth = DateUtils.getMonthInMills(startMills);
                if (defMonth < startMonth) return dtEnd;
                else if (defMonth == startMonth) {
                    int defDay = DateUtils.getDayInMills(defMills);
                    int startDay = DateUtils.getDayInMills(startMills);
                    if (defDay < startDay) return dtEnd;
                    else return getMaxDtEnd();
                } else return getMaxDtEnd();
            } else return getMaxDtEnd();
        } else return getMaxDtEnd();
    }

    @Override
    public String getStartTime() {
        return dtStart;
    }

    /**
     * 获取最大可选结束时间
     */
    @Override
    public String getMaxDtEnd() {
        // The result keeps the month and day of dtStart and adds 2 to its year.
        long startMills = DateUtils.getStringToMills(dtStart, "yyyy-MM-dd");
        // Start year plus 2, same month and day, as yyyy-MM-dd.
        int defYear = 2 + DateUtils.getYearInMills(startMills);
        int defMonth = DateUtils.getMonthInMills(startMills);
        int defDay = DateUtils.getDayInMills(startMills);
        // Locale.US keeps ASCII digits, and %02d pads the month and day, for example month 3 and
        // day 7 become "03-07".
        return String.format(Locale.US, "%d-%02d-%02d", defYear, defMonth, defDay);
    }
}
