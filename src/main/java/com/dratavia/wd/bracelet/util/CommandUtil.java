package com.dratavia.wd.bracelet.util;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Date;

/**
 * Builds the band's request frames as hex text. A frame is at most 20 bytes: A5, the frame's
 * length, 00, 00 (the only packet), the command type, then its parameters. Times are 4 bytes
 * little-endian, in the band's clock (seconds of UTC+8, as DataDeSerializationUtil reads them back).
 */
public class CommandUtil {

    /** A command with no parameters beyond its code, e.g. "0A01" or "0E01". */
    public static String generateCommand(String command) {
        return frame(command);
    }

    /** A code followed by a time: "00" time sync, "F600" delete one heart-measure time. */
    public static String generateCommand(String command, Date time) {
        return frame(command + time(time));
    }

    public static String generateCommand(String type, String operation, Date time) {
        return frame(type + operation + time(time));
    }

    public static String generateCommand(String type, String operation, Date start, Date end) {
        return frame(type + operation + time(start) + time(end));
    }

    /** "06": operation, alarm type and repeat (hex text) before the alarm's time. */
    public static String generateCommand(String type, String operation, String alarmType, String repeat, Date time) {
        return frame(type + operation + alarmType + repeat + time(time));
    }

    /** "0FF1": the screen-light window, start hour and minute, end hour and minute. */
    public static String generateCommand(String command, int startHour, int startMinute, int endHour, int endMinute) {
        return frame(command + le(startHour, 1) + le(startMinute, 1) + le(endHour, 1) + le(endMinute, 1));
    }

    /**
     * "01": weight, height, then the name in UTF-8 (cut to fit the frame); "12": add ("01") or take
     * ("00") flowers, the amount and the current count, 2 bytes each.
     */
    public static String generateCommand(String type, String text, int first, int second) {
        if ("01".equals(type)) {
            byte[] name = text.getBytes(StandardCharsets.UTF_8);
            return frame(type + le(first, 1) + le(second, 1) + hex(Arrays.copyOf(name, Math.min(name.length, 13))));
        }
        return frame(type + text + le(first, 2) + le(second, 2));
    }

    private static String frame(String body) {
        return "A5" + le(4 + body.length() / 2, 1) + "0000" + body;
    }

    private static String time(Date date) {
        return le(date.getTime() / 1000 + 28800, 4);
    }

    private static String le(long value, int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            sb.append(String.format("%02X", (value >> (8 * i)) & 0xFF));
        }
        return sb.toString();
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }
}
