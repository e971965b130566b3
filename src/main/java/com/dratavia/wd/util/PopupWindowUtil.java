package com.dratavia.wd.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Popups over the screen's content.
 */
public class PopupWindowUtil {

    /** Full width, as tall as its content; a touch outside or Back closes it. */
    public static PopupWindow getPopupWindow(Context context, View contentView) {
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        return popupWindow;
    }

    /** Shows the popup over its activity's whole window, its content fading in. */
    public static void showPopupWindowByAlpha(PopupWindow popupWindow) {
        View content = popupWindow.getContentView();
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.showAtLocation(((Activity) content.getContext()).getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
        AnimatorUtil.alphaAnimator(content, 300, null, 0f, 1f).start();
    }
}
