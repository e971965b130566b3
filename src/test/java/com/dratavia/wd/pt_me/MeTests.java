package com.dratavia.wd.pt_me;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dratavia.standin.StandInServer;
import com.dratavia.wd.account.AccountHelper;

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
}
