// Stand-in for com.sunnybear.library (not served by any registry): a picker with one wheel per column of texts; the picked texts are joined with ",".
package com.sunnybear.library;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.sunnybear.library.view.picker.WheelPicker;

import java.util.ArrayList;
import java.util.List;

public class CustomWheelPicker extends WheelPicker {
    private final List<List<String>> mColumns;
    private final List<String> mDefaults;
    private final List<NumberPicker> mWheels = new ArrayList<>();

    /**
     * @param defaults the text each column shows first (by column; missing or unknown: its first)
     */
    public CustomWheelPicker(Activity activity, List<List<String>> columns, List<String> defaults, String title) {
        super(activity);
        mColumns = columns;
        mDefaults = defaults;
        this.title = title;
    }

    /**
     * @param colorRes a colour resource for the texts of the wheels
     */
    public void setTextColor(int colorRes) {
        int color = activity.getResources().getColor(colorRes, null);
        setTextColor(color, color);
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = newRow();
        mWheels.clear();
        for (int i = 0; i < mColumns.size(); i++) {
            List<String> column = mColumns.get(i);
            int index = i < mDefaults.size() ? Math.max(0, column.indexOf(mDefaults.get(i))) : 0;
            NumberPicker wheel = newWheel(column.toArray(new String[0]), index);
            mWheels.add(wheel);
            addWheel(row, wheel, null);
        }
        return row;
    }

    public String getSelectedText() {
        List<String> selected = new ArrayList<>();
        for (NumberPicker wheel : mWheels)
            selected.add(text(wheel));
        return TextUtils.join(",", selected);
    }
}
