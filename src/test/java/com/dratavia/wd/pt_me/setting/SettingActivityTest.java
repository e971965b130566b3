package com.dratavia.wd.pt_me.setting;

import static com.dratavia.wd.pt_me.MeTests.signIn;
import static com.dratavia.wd.pt_me.MeTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.dratavia.wd.R;
import com.dratavia.wd.account.AccountHelper;
import com.sunnybear.library.util.Logger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Settings: the debug log shows the log file; signing out ends the session. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void debugLogShowsTheLogFileAndLogoutEndsTheSession() throws Exception {
        signIn();
        Logger.iSave("push", "message 42 stored");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();

        setting.findViewById(R.id.tv_debug_log).performClick();
        Intent log = shadowOf(setting).getNextStartedActivity();
        assertEquals(DebugLogActivity.class.getName(), log.getComponent().getClassName());
        TextView text = (TextView) Robolectric.buildActivity(DebugLogActivity.class, log).setup().get().findViewById(R.id.tv_log);
        waitFor(() -> text.getText().toString().contains("I/push: message 42 stored"));

        setting.findViewById(R.id.btn_logout).performClick();
        assertFalse(AccountHelper.isLogin());
        assertTrue(setting.isFinishing());
    }
}
