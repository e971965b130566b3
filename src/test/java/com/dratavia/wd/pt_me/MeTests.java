package com.dratavia.wd.pt_me;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.dratavia.standin.StandInServer;
import com.dratavia.wd.R;
import com.dratavia.wd.account.AccountHelper;
import com.dratavia.wd.user.LoginActivity;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/** Steps the me tab's tests share: the seeded parent signed in, and waiting for the server's replies. */
public final class MeTests {
    private MeTests() {
    }

    public static StandInServer signIn() throws IOException {
        StandInServer server = StandInServer.start();
        server.state.getJSONObject("account").put("token", "me-token");
        AccountHelper.saveSession("10001", "me-token", "13800000001");
        return server;
    }

    /** Runs the main looper until done holds (replies come back from other threads). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Signs the seeded parent in on the login screen the intent opens; answers that screen once it has closed. */
    public static LoginActivity signInOnLoginScreen(Intent toLogin) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.et_login_mobile)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("parent123");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(login::isFinishing);
        return login;
    }
}
