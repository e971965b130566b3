// Stand-in for com.sunnybear.library (not served by any registry): the library's popup base.
package com.sunnybear.library.controller;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

/**
 * Inflates getLayoutId() and binds its views in the constructor, so a subclass can use them
 * right after super(context). Full width at the bottom of the window; a touch outside closes it.
 */
public abstract class BasicPopupWindow extends PopupWindow {
    protected Context mContext;
    protected Activity mActivity;

    protected abstract int getLayoutId();

    public BasicPopupWindow(Context context) {
        super(context);
        mContext = context;
        mActivity = (Activity) context;
        View view = LayoutInflater.from(context).inflate(getLayoutId(), null);
        setContentView(view);
        ButterKnife.bind(this, view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void show(View anchor) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}
