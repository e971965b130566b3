// Stand-in for com.sunnybear.library (not served by any registry): date formatting and arithmetic.
package com.sunnybear.library.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Local time zone throughout. */
public final class DateUtils {
    /** Indexed by Calendar.DAY_OF_WEEK - 1, so it starts at Sunday. */
    public static String[] weeks = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private DateUtils() {
    }

    public static String millisecondToDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String millisecondToDate(long millis) {
        return millisecondToDate(millis, "yyyy-MM-dd");
    }

    /** 0 when the text does not match the pattern. */
    public static long getStringToMills(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static int getYearInMills(long millis) {
        return field(millis, Calendar.YEAR);
    }

    /** 1 to 12. */
    public static int getMonthInMills(long millis) {
        return field(millis, Calendar.MONTH) + 1;
    }

    public static int getDayInMills(long millis) {
        return field(millis, Calendar.DAY_OF_MONTH);
    }

    public static int getHourInMills(long millis) {
        return field(millis, Calendar.HOUR_OF_DAY);
    }

    public static int getMinuteInMills(long millis) {
        return field(millis, Calendar.MINUTE);
    }

    public static String getCurrentDate() {
        return millisecondToDate(System.currentTimeMillis(), "yyyy-MM-dd");
    }

    /** Days from start to end, both "yyyy-MM-dd": negative when end comes first. */
    public static int getDaysUnAbs(String end, String start) {
        // Rounded, so a day shortened or lengthened by a clock change still counts as one.
        return (int) Math.round((getStringToMills(end, "yyyy-MM-dd") - getStringToMills(start, "yyyy-MM-dd")) / 86400000.0);
    }

    /** The same count; every caller passes false, and the flag changes nothing here. */
    public static int getDaysUnAbs(String end, String start, boolean flag) {
        return getDaysUnAbs(end, start);
    }

    /** How long ago the epoch-seconds time was: 刚刚, N分钟前, N小时前, N天前, then the date. */
    public static String timeCalculate(int epochSeconds) {
        long seconds = System.currentTimeMillis() / 1000 - epochSeconds;
        if (seconds < 60) {
            return "刚刚";
        } else if (seconds < 3600) {
            return seconds / 60 + "分钟前";
        } else if (seconds < 86400) {
            return seconds / 3600 + "小时前";
        } else if (seconds < 30 * 86400L) {
            return seconds / 86400 + "天前";
        }
        return millisecondToDate(epochSeconds * 1000L);
    }

    private static int field(long millis, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(field);
    }
}
