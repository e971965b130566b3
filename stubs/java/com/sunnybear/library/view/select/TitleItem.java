// Stand-in for com.sunnybear.library (not served by any registry): one tab of a TitleBar; its children show the selected state through state lists.
package com.sunnybear.library.view.select;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TitleItem extends LinearLayout {

    public TitleItem(Context context) {
        this(context, null);
    }

    public TitleItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
