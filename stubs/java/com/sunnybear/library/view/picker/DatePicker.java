// Stand-in for com.sunnybear.library (not served by any registry): picks a day on year, month and day wheels; it reports yyyy, MM and dd texts.
package com.sunnybear.library.view.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

public class DatePicker extends WheelPicker {
    /** The date shown first; a submit moves it to the picked one. */
    protected final Calendar calendar = Calendar.getInstance();
    private int mStartYear = 1970;
    private int mEndYear = 2037;
    private NumberPicker mYearWheel, mMonthWheel, mDayWheel;
    private OnYearMonthDayPickListener mOnDatePickListener;

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    public DatePicker(Activity activity) {
        super(activity);
    }

    public void setStartYear(int startYear) {
        mStartYear = startYear;
    }

    public void setEndYear(int endYear) {
        mEndYear = endYear;
    }

    public void setDefault(long millis) {
        calendar.setTimeInMillis(millis);
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        mOnDatePickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = newRow();
        mYearWheel = newWheel(range(mStartYear, mEndYear), calendar.get(Calendar.YEAR) - mStartYear);
        mMonthWheel = newWheel(range(1, 12), calendar.get(Calendar.MONTH));
        mDayWheel = newWheel(range(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)), calendar.get(Calendar.DAY_OF_MONTH) - 1);
        NumberPicker.OnValueChangeListener daysOfMonth = (wheel, oldValue, newValue) -> {
            Calendar month = Calendar.getInstance();
            month.set(mYearWheel.getValue() + mStartYear, mMonthWheel.getValue(), 1);
            setValues(mDayWheel, range(1, month.getActualMaximum(Calendar.DAY_OF_MONTH)));
        };
        mYearWheel.setOnValueChangedListener(daysOfMonth);
        mMonthWheel.setOnValueChangedListener(daysOfMonth);
        addWheel(row, mYearWheel, "年");
        addWheel(row, mMonthWheel, "月");
        addWheel(row, mDayWheel, "日");
        return row;
    }

    @Override
    protected void onSubmit() {
        calendar.set(mYearWheel.getValue() + mStartYear, mMonthWheel.getValue(), mDayWheel.getValue() + 1);
        if (mOnDatePickListener != null)
            mOnDatePickListener.onDatePicked(text(mYearWheel), text(mMonthWheel), text(mDayWheel));
    }
}
