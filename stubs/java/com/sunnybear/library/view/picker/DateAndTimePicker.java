// Stand-in for com.sunnybear.library (not served by any registry): a DatePicker with hour and minute wheels; it reports yyyy, MM, dd, HH and mm texts.
package com.sunnybear.library.view.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

public class DateAndTimePicker extends DatePicker {
    private NumberPicker mHourWheel, mMinuteWheel;
    private OnDateAndTimePickListener mOnDateAndTimePickListener;

    public interface OnDateAndTimePickListener {
        void onDatePicked(String year, String month, String day, String hour, String minute);
    }

    public DateAndTimePicker(Activity activity) {
        super(activity);
        setOnDatePickListener((year, month, day) -> {
            calendar.set(Calendar.HOUR_OF_DAY, mHourWheel.getValue());
            calendar.set(Calendar.MINUTE, mMinuteWheel.getValue());
            if (mOnDateAndTimePickListener != null)
                mOnDateAndTimePickListener.onDatePicked(year, month, day, text(mHourWheel), text(mMinuteWheel));
        });
    }

    public void setOnDateAndTimePickListener(OnDateAndTimePickListener listener) {
        mOnDateAndTimePickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = (LinearLayout) super.makeCenterView();
        mHourWheel = newWheel(range(0, 23), calendar.get(Calendar.HOUR_OF_DAY));
        mMinuteWheel = newWheel(range(0, 59), calendar.get(Calendar.MINUTE));
        addWheel(row, mHourWheel, "时");
        addWheel(row, mMinuteWheel, "分");
        return row;
    }
}
