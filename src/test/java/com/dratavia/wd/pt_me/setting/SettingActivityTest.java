/*
 * Signs in, writes one line through Logger.iSave, opens the debug log from SettingActivity, and
 * waits until DebugLogActivity shows that line.
 */
package com.dratavia.wd.pt_me.setting;

import static com.dratavia.wd.pt_me.MeTests.signIn;
import static com.dratavia.wd.pt_me.MeTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.dratavia.wd.R;
import com.sunnybear.library.util.Logger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Settings: the debug log shows the log file (signing out: DrataviaMeFragmentTest). */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void debugLogShowsTheLogFile() throws Exception {
        signIn();
        // With tag "push", the line shows as "I/push: " followed by the message, which is what the
        // wait below looks for.
        Logger.iSave("push", "message 42 stored");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();

        setting.findViewById(R.id.tv_debug_log).performClick();
        Intent log = shadowOf(setting).getNextStartedActivity();
        assertEquals(DebugLogActivity.class.getName(), log.getComponent().getClassName());
        // Built from the intent that SettingActivity started, so it gets the same extras.
        TextView text = (TextView) Robolectric.buildActivity(DebugLogActivity.class, log).setup().get().findViewById(R.id.tv_log);
        // The log text fills in asynchronously, so the check waits instead of reading once.
        waitFor(() -> text.getText().toString().contains("I/push: message 42 stored"));
    }
}
