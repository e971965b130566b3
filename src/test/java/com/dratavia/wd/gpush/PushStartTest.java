/*
 * Runs GPushService under Robolectric by feeding it the intents the app queued for it, then checks
 * what ShadowGPush recorded, the broadcasts and the push log. Each test signs in through MeTests,
 * creates the service and replays its queued commands. It then waits until app id "1001" has the
 * alias "10001" before pushing a message. The second test signs out from SettingActivity, replays
 * the stop command and shows a push is dropped, then signs in again and shows the next push is
 * delivered. StandInServer is started before each test.
 */
package com.dratavia.wd.gpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dratavia.ptx.push.core.GPushClient;
import com.dratavia.ptx.push.core.GPushService;
import com.dratavia.ptx.push.core.ShadowGPush;
import com.dratavia.standin.StandInServer;
import com.dratavia.wd.R;
import com.dratavia.wd.pt_me.MeTests;
import com.dratavia.wd.pt_me.setting.SettingActivity;
import com.dratavia.wd.user.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** Push start-up: the app starts the push service, which registers the app id and, once signed in, binds the user; signing out stops it. */
@RunWith(RobolectricTestRunner.class)
public class PushStartTest {

    @Before
    public void setUp() throws Exception {
        // The server must be running before any sign-in request is sent.
        StandInServer.start();
    }

    /** Runs the commands the app has sent the push service since the last call. */
    private static void run(ServiceController<GPushService> service) {
        // Each getNextStartedService call removes one intent from the application's queue, so a
        // later run(...) replays only commands sent since the last one. The loop ends at null,
        // which means the queue is empty.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            // Every intent goes to the same service instance, with flags 0 and start id 1.
            service.withIntent(next).startCommand(0, 1);
        }
    }

    /** The broadcasts of pushed messages so far. */
    private static long delivered() {
        // Counts all recorded broadcasts with the message-received action. The total grows over
        // the whole test, so callers compare a value taken before with one taken after, not a
        // fixed number.
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(sent -> GPushClient.MESSAGE_RECEIVED_ACTION.equals(sent.getAction())).count();
    }

    @Test
    public void signedInUserIsBoundAndPushesAreBroadcastAndLogged() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MeTests.signInOnLoginScreen(new Intent().putExtra("terminal", LoginActivity.class));
        // Runs the work the sign-in posted to the main looper before the service is created.
        shadowOf(Looper.getMainLooper()).idle();

        run(Robolectric.buildService(GPushService.class).create());
        // The alias is bound asynchronously, so the test waits for it before asserting.
        MeTests.waitFor(() -> "10001".equals(ShadowGPush.aliases.get("1001")));
        assertTrue(ShadowGPush.registered.contains("1001"));
        assertEquals("10001", ShadowGPush.aliases.get("1001"));

        // Delivers a message for app id "1001" to alias "10001". The app must rebroadcast it,
        // restricted to its own package.
        ShadowGPush.push("1001", "10001", "{\"action\":\"syncData\"}");
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The newest broadcast is the last one in the recorded list.
        Intent pushed = sent.get(sent.size() - 1);
        assertEquals(GPushClient.MESSAGE_RECEIVED_ACTION, pushed.getAction());
        assertEquals(app.getPackageName(), pushed.getPackage());
        assertEquals("{\"action\":\"syncData\"}", pushed.getStringExtra(GPushClient.EXTRA));
        // The payload must also be appended to gpush/push.log under the app's external files
        // directory.
        File log = new File(app.getExternalFilesDir(null), "gpush/push.log");
        assertTrue(new String(Files.readAllBytes(log.toPath()), "UTF-8").contains("syncData"));
    }

    /** 设置 → 退出登录 stops the push: the parent's pushes are no longer delivered until the parent signs in again. */
    @Test
    public void signingOutStopsThePushUntilTheNextSignIn() throws Exception {
        MeTests.signInOnLoginScreen(new Intent().putExtra("terminal", LoginActivity.class));
        ServiceController<GPushService> service = Robolectric.buildService(GPushService.class).create();
        run(service);
        MeTests.waitFor(() -> "10001".equals(ShadowGPush.aliases.get("1001")));

        // Logout queues a command for the push service, which the run(service) call below replays.
        Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.btn_logout).performClick();
        run(service);
        MeTests.waitFor(() -> !ShadowGPush.registered.contains("1001"));
        // Baseline count, so the check does not depend on broadcasts recorded earlier in the test.
        long before = delivered();
        ShadowGPush.push("1001", "10001", "{\"action\":\"syncData\"}");
        // An unchanged count shows the push was not delivered while the alias was unbound.
        assertEquals(before, delivered());

        MeTests.signInOnLoginScreen(new Intent().putExtra("terminal", LoginActivity.class));
        // Replays the commands the second sign-in sent to the same service instance.
        run(service);
        MeTests.waitFor(() -> "10001".equals(ShadowGPush.aliases.get("1001")));
        ShadowGPush.push("1001", "10001", "{\"action\":\"syncData\"}");
        // Exactly one more broadcast, so the rebound alias delivers again.
        assertEquals(before + 1, delivered());
    }
}
