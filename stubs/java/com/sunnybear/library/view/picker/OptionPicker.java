// Stand-in for com.sunnybear.library (not served by any registry): picks one of some texts on a wheel.
package com.sunnybear.library.view.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

public class OptionPicker extends WheelPicker {
    private final String[] mOptions;
    private int mSelected;
    private String mLabel = "";
    private NumberPicker mWheel;
    private OnOptionPickListener mOnOptionPickListener;

    public interface OnOptionPickListener {
        void onOptionPicked(String option);
    }

    public OptionPicker(Activity activity, String[] options) {
        super(activity);
        mOptions = options;
    }

    /**
     * Text shown after the wheel, e.g. a unit.
     */
    public void setLabel(String label) {
        mLabel = label;
    }

    /**
     * @param position the option shown first, counted from 1
     */
    public void setDefault(int position) {
        mSelected = position - 1;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        mOnOptionPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = newRow();
        mWheel = newWheel(mOptions, mSelected);
        addWheel(row, mWheel, mLabel);
        return row;
    }

    @Override
    protected void onSubmit() {
        mSelected = mWheel.getValue();
        if (mOnOptionPickListener != null)
            mOnOptionPickListener.onOptionPicked(mOptions[mSelected]);
    }
}
