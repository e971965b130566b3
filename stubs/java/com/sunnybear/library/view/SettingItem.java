// Stand-in for com.sunnybear.library (not served by any registry): a clickable settings row (a TextView: text and compound drawables from its layout) with a red new-message dot at its right.
package com.sunnybear.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class SettingItem extends TextView {
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean isDotShown;

    public SettingItem(Context context) {
        this(context, null);
    }

    public SettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        mDotPaint.setColor(0xFFED5564);
    }

    /** Shows the new-message dot. */
    public void show() {
        isDotShown = true;
        invalidate();
    }

    public void hide() {
        isDotShown = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isDotShown) {
            float radius = 4 * getResources().getDisplayMetrics().density;
            canvas.drawCircle(getWidth() - getTotalPaddingRight() - radius * 2, getHeight() / 2f, radius, mDotPaint);
        }
    }
}
