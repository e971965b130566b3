// Stand-in for com.sunnybear.library (not served by any registry): an on/off switch drawn as a rounded track with a round knob; it shows the state it is given.
package com.sunnybear.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SwitchButton extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mTrack = new RectF();
    protected boolean isOpen;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setState(boolean open) {
        isOpen = open;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        mTrack.set(0, 0, getWidth(), getHeight());
        mPaint.setColor(isOpen ? 0xFF985EC9 : 0xFFD8D8D8);
        canvas.drawRoundRect(mTrack, radius, radius, mPaint);
        mPaint.setColor(0xFFFFFFFF);
        canvas.drawCircle(isOpen ? getWidth() - radius : radius, radius, radius * 0.85f, mPaint);
    }
}
