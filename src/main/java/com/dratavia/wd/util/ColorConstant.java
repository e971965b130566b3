/*
 * Holds app-wide color ints; each Color.parseColor runs once at class initialization, so every
 * read returns the same precomputed ARGB value.
 */
package com.dratavia.wd.util;

import android.graphics.Color;

public class ColorConstant {

    /**
     * 选中颜色
     */
    public static final int MAIN_COLOR_SEL = Color.parseColor("#B57DE4");
    /**
     * 未选中颜色
     */
    public static final int MAIN_COLOR_NOR = Color.parseColor("#985EC9");
    /**
     * 不可用颜色
     */
    public static final int MAIN_COLOR_DIS = Color.parseColor("#C2C2C2");

    public static final int TEXT_COLOR = Color.parseColor("#313131");

}
