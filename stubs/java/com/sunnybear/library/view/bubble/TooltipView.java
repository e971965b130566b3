// Stand-in for com.sunnybear.library (not served by any registry): a text bubble, white text on a dark rounded box.
package com.sunnybear.library.view.bubble;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class TooltipView extends TextView {

    public TooltipView(Context context) {
        this(context, null);
    }

    public TooltipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable bubble = new GradientDrawable();
        bubble.setColor(0xCC000000);
        bubble.setCornerRadius(6 * density);
        setBackground(bubble);
        setTextColor(0xFFFFFFFF);
        int padding = (int) (10 * density);
        setPadding(padding, padding, padding, padding);
    }
}
