// Stand-in for com.sunnybear.library (not served by any registry): picks 男 (1) or 女 (2).
package com.sunnybear.library.view.picker;

import android.app.Activity;

public class SexPicker extends OptionPicker {

    public SexPicker(Activity activity) {
        super(activity, new String[]{"男", "女"});
    }
}
