/*
 * Shows where the log file is and what it contains, on a scrollable screen. After the views are
 * bound, the file path is shown at once. A background thread then reads the file line by line into
 * one string and hands it to the UI thread, because views may only be changed there. This screen
 * asks for no request URLs.
 */
package com.dratavia.wd.pt_me.setting;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import butterknife.Bind;

import com.dratavia.wd.GlobalApplication;
import com.dratavia.wd.R;
import com.dratavia.wd.base.PTWDActivity;
import com.sunnybear.library.util.Logger;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class DebugLogActivity extends PTWDActivity<GlobalApplication>{
    @Bind(R.id.tv_log_path)
    TextView tvLogPath;
    @Bind(R.id.tv_log)
    TextView tvLog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_log;
    }

    @Override
    protected void onViewCreatedFinish(Bundle saveInstanceState) {
        addNavigation();
        tvLogPath.setText(Logger.getLogFileName());
        // The movement method lets the text view scroll its own content, so a long log can be read
        // without a scroll container around it.
        tvLog.setMovementMethod(ScrollingMovementMethod.getInstance());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    BufferedReader reader = new BufferedReader(new FileReader(Logger.getLogFileName()));
                    final StringBuilder logBuilder = new StringBuilder();
                    String tmp;
                    // Each line gets a trailing newline, so a file holding the lines a and b is
                    // shown as "a\nb\n".
                    while ((tmp = reader.readLine()) != null) {
                        logBuilder.append(tmp);
                        logBuilder.append("\n");
                    }
                    // The builder is complete before the runnable is posted, so the UI thread only
                    // reads the finished text.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvLog.setText(logBuilder.toString());
                        }
                    });
                    reader.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    protected String[] getRequestUrls() {
        // Returns an empty array, so this screen issues no requests.
        return new String[0];
    }
}
