// Stand-in for com.sunnybear.library (not served by any registry): logcat logging plus a log file.
package com.sunnybear.library.util;

import android.util.Log;

import com.sunnybear.library.BasicApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Logs to logcat; iSave and dSave also append the line to the file getLogFileName() names. */
public final class Logger {
    private static final String TAG = "Logger";

    private Logger() {
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, Throwable throwable) {
        Log.e(tag, String.valueOf(throwable.getMessage()), throwable);
    }

    public static void iSave(String tag, String msg) {
        i(tag, msg);
        save("I", tag, msg);
    }

    public static void dSave(String tag, String msg) {
        d(tag, msg);
        save("D", tag, msg);
    }

    public static String getLogFileName() {
        return new File(BasicApplication.getAppContext().getFilesDir(), "log.txt").getPath();
    }

    private static synchronized void save(String level, String tag, String msg) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        try (FileWriter writer = new FileWriter(getLogFileName(), true)) {
            writer.write(time + " " + level + "/" + tag + ": " + msg + "\n");
        } catch (IOException e) {
            Log.e(TAG, "log file not written", e);
        }
    }
}
