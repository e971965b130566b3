/*
 * Starts the StandInServer, types a mobile number with a password the server refuses, and checks
 * three things: LoginActivity shows the server's message, stays open, and leaves AccountHelper
 * signed out.
 */
package com.dratavia.wd.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.dratavia.standin.StandInServer;
import com.dratavia.wd.R;
import com.dratavia.wd.account.AccountHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Sign-in against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
    }

    @Test
    public void refusedPasswordShowsServerMessageAndKeepsLoggedOut() throws Exception {
        // The "terminal" extra is set to LoginActivity's own class.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("terminal", LoginActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.et_login_mobile)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("wrong");
        login.findViewById(R.id.btn_login).performClick();
        // Polls up to 100 times with 50 ms sleeps, about 5 s in all. Each pass idles the main
        // looper, so work posted back by the login request can show its toast; the loop ends at
        // the first toast.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The toast carries the server's refusal message.
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(AccountHelper.isLogin());
        assertFalse(login.isFinishing());
    }
}
