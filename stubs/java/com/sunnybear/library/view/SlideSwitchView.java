// Stand-in for com.sunnybear.library (not served by any registry): a switch the user turns on and off by tapping; each turn is reported to its SlideListener.
package com.sunnybear.library.view;

import android.content.Context;
import android.util.AttributeSet;

public class SlideSwitchView extends SwitchButton {
    private SlideListener mSlideListener;

    public interface SlideListener {
        void open();

        void close();
    }

    public SlideSwitchView(Context context) {
        this(context, null);
    }

    public SlideSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            setState(!isOpen);
            if (mSlideListener != null) {
                if (isOpen)
                    mSlideListener.open();
                else
                    mSlideListener.close();
            }
        });
    }

    public void setSlideListener(SlideListener listener) {
        mSlideListener = listener;
    }
}
