package com.dratavia.wd.widgets;

import android.app.Activity;

import com.sunnybear.library.view.picker.DatePicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * A date picker limited to a range of days (the years outside it are not offered); it reports
 * yyyy, MM and dd texts.
 */
public class ScheduleCustomDatePicker extends DatePicker {
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private OnDatePickListener onDatePickListener;

    public interface OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }

    public ScheduleCustomDatePicker(Activity activity) {
        super(activity);
        super.setOnDatePickListener((year, month, day) -> {
            // a day outside the range counts as the nearest end of it
            Calendar picked = calendar.before(start) ? start : calendar.after(end) ? end : calendar;
            if (onDatePickListener != null)
                onDatePickListener.onDatePicked(String.valueOf(picked.get(Calendar.YEAR)),
                        String.format(Locale.US, "%02d", picked.get(Calendar.MONTH) + 1),
                        String.format(Locale.US, "%02d", picked.get(Calendar.DAY_OF_MONTH)));
        });
    }

    /** month 1-12 */
    public void setStartRange(int year, int month, int day) {
        start.set(year, month - 1, day, 0, 0, 0);
        setStartYear(year);
    }

    public void setEndRange(int year, int month, int day) {
        end.set(year, month - 1, day, 23, 59, 59);
        setEndYear(year);
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        onDatePickListener = listener;
    }
}
