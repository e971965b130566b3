/*
 * Appends one line per message to a log file, with the current time in front, and creates the
 * file's folder first if it is missing. A failed write is logged, not thrown.
 */
package com.dratavia.ptx.push.core;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 推送日志：每条消息追加一行到日志文件
 */
public class PushFileUtil {

    public static void saveLog(String filePath, String msg) {
        File file = new File(filePath);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        // The stream opens in append mode with UTF-8, so earlier lines are kept, and
        // try-with-resources closes the writer even when the write fails.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8")) {
            writer.write(time + " " + msg + "\n");
        } catch (IOException e) {
            android.util.Log.e("PushFileUtil", "saveLog: " + filePath, e);
        }
    }
}
