package com.dratavia.wd.base;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dratavia.wd.R;
import com.sunnybear.library.controller.BasicPopupWindow;

/**
 * Two choices and a cancel button at the bottom of the screen; by default the choices are taking
 * a photo and picking one from the album. A choice closes the window, then reaches its method.
 */
public abstract class SelectPopupWindow extends BasicPopupWindow {

    public SelectPopupWindow(Context context) {
        super(context);
        getContentView().findViewById(R.id.select_first).setOnClickListener(v -> {
            dismiss();
            onFirstClick(v);
        });
        getContentView().findViewById(R.id.select_second).setOnClickListener(v -> {
            dismiss();
            onSecondClick(v);
        });
        getContentView().findViewById(R.id.select_cancel).setOnClickListener(v -> dismiss());
    }

    public SelectPopupWindow(Context context, String first, int firstColor, String second, int secondColor) {
        this(context);
        TextView tvFirst = (TextView) getContentView().findViewById(R.id.select_first);
        tvFirst.setText(first);
        tvFirst.setTextColor(firstColor);
        TextView tvSecond = (TextView) getContentView().findViewById(R.id.select_second);
        tvSecond.setText(second);
        tvSecond.setTextColor(secondColor);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_select;
    }

    public abstract void onFirstClick(View v);

    public abstract void onSecondClick(View v);
}
