// Stand-in for com.sunnybear.library (not served by any registry): the pickers' date texts.
package com.sunnybear.library.view.picker.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * @param seconds since the epoch
     */
    public static String long_2_str(long seconds, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(seconds * 1000));
    }

    /**
     * The date, or null when the text does not fit the format.
     */
    public static Date parseDate(String text, String format) {
        try {
            return new SimpleDateFormat(format, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
