/*
 * Holds the app's shared color ints, parsed once from hex strings when the class first loads.
 */
package com.dratavia.wd;

import android.graphics.Color;

public class ColorConstant {

    public static final int MAIN_COLOR_SEL = Color.parseColor("#B57DE4");
    public static final int MAIN_COLOR_NOR = Color.parseColor("#985EC9");
    public static final int MAIN_COLOR_DIS = Color.parseColor("#C2C2C2");
    public static final int TEXT_COLOR = Color.parseColor("#313131");
}
