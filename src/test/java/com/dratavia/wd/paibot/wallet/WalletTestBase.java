package com.dratavia.wd.paibot.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.dratavia.ptx.push.core.GPushClient;
import com.dratavia.standin.StandInServer;
import com.dratavia.standin.WalletRoutes;
import com.dratavia.wd.account.AccountApi;
import com.dratavia.wd.account.AccountHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

/**
 * The wallet screens against the stand-in server, signed in as the seeded parent, with the push
 * client installed as at start-up (top-ups send its token).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class WalletTestBase {
    protected static final String CHILD = "20001";
    protected StandInServer server;
    /**
     * Every controller built by open(Intent, Class); closeScreens tears each one down, and
     * comeBack finds a screen in it by identity.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * PayTask.payer as it was before the test, kept so closeScreens can put it back after a test
     * replaces it.
     */
    private Function<String, String> payer;

    @Before
    public void signIn() throws Exception {
        server = StandInServer.start();
        Context context = RuntimeEnvironment.getApplication();
        GPushClient.instance().install(context, "push.example", "device-1", "push-key", "push-token");
        GPushClient.instance().register(AccountApi.APP_ID);
        // The server's account and the local session both get "token-1", so the token the screens
        // send matches the one the server holds.
        server.state.getJSONObject("account").put("token", "token-1");
        AccountHelper.saveSession("10001", "token-1", "13800000001");
        // Saved before the test body runs, since alipayPays overwrites the static field.
        payer = PayTask.payer;
    }

    @After
    public void closeScreens() {
        // Lets the click debouncing (one flag for all views) turn clicks back on.
        shadowOf(Looper.getMainLooper()).idle();
        // Restored before the screens are torn down.
        PayTask.payer = payer;
        for (ActivityController<?> screen : screens) {
            // A screen is left in the resumed state by setup(), so it is paused and stopped before
            // it is destroyed.
            screen.pause().stop().destroy();
        }
    }

    /** The payer pays: the provider tells the server the order is paid, and Alipay answers so. */
    protected void alipayPays() {
        PayTask.payer = order -> {
            // The order string must start with "out_trade_no=" and carry an '&' after the trade
            // number: "out_trade_no=W7&total=1" marks order "W7" paid. Without an '&', indexOf
            // gives -1 and substring throws.
            WalletRoutes.paid(server, order.substring("out_trade_no=".length(), order.indexOf('&')));
            return "9000";
        };
    }

    protected <A extends Activity> A open(Class<A> type) {
        Bundle extras = new Bundle();
        extras.putString("child_uid", CHILD);
        // Goes through open(Intent, Class) so the new screen is tracked and torn down like the
        // others.
        return open(new Intent(RuntimeEnvironment.getApplication(), type).putExtras(extras), type);
    }

    /** The screen `from` opened last, with the extras it sent. */
    protected <A extends Activity> A next(Activity from, Class<A> type) {
        // Takes the oldest unread started intent off the shadow's queue, so calls must follow the
        // order in which the screens were started. If none is queued, the intent is null and the
        // next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(intent, type);
    }

    protected <A extends Activity> A open(Intent intent, Class<A> type) {
        // setup() takes the activity through create, start and resume and makes it visible.
        ActivityController<A> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** The user comes back to the screen from another. */
    protected void comeBack(Activity screen) {
        for (ActivityController<?> c : screens) {
            // Matched by identity, so a screen not opened through these helpers is left alone.
            if (c.get() == screen) {
                // onRestart comes before onStart, as when the user returns from a screen on top.
                c.pause().stop().restart().start().resume();
            }
        }
    }

    protected PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    protected JSONObject order(String outTradeNo) {
        // Linear scan of the server's wallet orders: the first with a matching out_trade_no is
        // returned, and null if there is none.
        for (Object o : server.state.getJSONObject("wallet").getJSONArray("orders")) {
            if (outTradeNo.equals(((JSONObject) o).getString("out_trade_no"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** Runs the main thread (replies, payment answers) until done holds. */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        // A wall-clock deadline of ten seconds.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            // The short sleep gives the server threads time to answer between passes of the
            // looper.
            Thread.sleep(5);
        }
    }
}
