// Stand-in for com.sunnybear.library (not served by any registry): the base of the pickers, whose wheels are NumberPickers.
package com.sunnybear.library.view.picker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.sunnybear.library.view.picker.popup.ConfirmPopup;

import java.util.Locale;

public abstract class WheelPicker extends ConfirmPopup {
    protected int textColorSelected = 0xFF000000;
    protected int textColorNormal = 0xFF999999;
    private int mLineColor = 0xFF999999;

    public WheelPicker(Activity activity) {
        super(activity);
    }

    public void setTextColor(int selected, int normal) {
        textColorSelected = selected;
        textColorNormal = normal;
    }

    public void setLineColor(int color) {
        mLineColor = color;
    }

    /**
     * Two-digit texts of from..to, e.g. "01".."12".
     */
    protected static String[] range(int from, int to) {
        String[] values = new String[to - from + 1];
        for (int i = 0; i < values.length; i++)
            values[i] = String.format(Locale.US, "%02d", from + i);
        return values;
    }

    protected static String text(NumberPicker wheel) {
        return wheel.getDisplayedValues()[wheel.getValue()];
    }

    protected NumberPicker newWheel(String[] values, int index) {
        NumberPicker wheel = new Wheel(activity, mLineColor);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setTextColor(textColorNormal);
        for (int i = 0; i < wheel.getChildCount(); i++) {
            if (wheel.getChildAt(i) instanceof EditText)
                ((EditText) wheel.getChildAt(i)).setTextColor(textColorSelected);
        }
        setValues(wheel, values);
        wheel.setValue(index);
        return wheel;
    }

    /**
     * Replaces the wheel's values; its position is kept where it still fits.
     */
    protected static void setValues(NumberPicker wheel, String[] values) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
    }

    /**
     * Adds the wheel, and the label after it if not empty, to the row.
     */
    protected void addWheel(LinearLayout row, NumberPicker wheel, String label) {
        row.addView(wheel);
        if (label != null && label.length() > 0) {
            TextView labelView = new TextView(activity);
            labelView.setText(label);
            labelView.setTextColor(textColorSelected);
            row.addView(labelView);
        }
    }

    protected LinearLayout newRow() {
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER);
        return row;
    }

    /**
     * A NumberPicker whose two selection lines are drawn in the line colour.
     */
    private static class Wheel extends NumberPicker {
        private final Paint mLinePaint = new Paint();

        Wheel(Context context, int lineColor) {
            super(context);
            mLinePaint.setColor(lineColor);
            mLinePaint.setStrokeWidth(2);
            setSelectionDividerHeight(0);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            float half = 24 * getResources().getDisplayMetrics().density;
            float center = getHeight() / 2f;
            canvas.drawLine(0, center - half, getWidth(), center - half, mLinePaint);
            canvas.drawLine(0, center + half, getWidth(), center + half, mLinePaint);
        }
    }
}
