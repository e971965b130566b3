/*
 * Feeds raw push payloads into GPushClient.pushMessage and checks what the app does with each
 * kind. Template pushes are stored as unread messages with content built from a template and shown
 * as notifications, and a del push removes them again. Ability notices bump per-child counters.
 * Ability and syncData pushes are posted on the event bus, where the tagged subscriber methods
 * here collect them into posted. Single-sign pushes sign the user out when another device has
 * signed in. tapLatestNotification fires a notification's intent to see which screen starts.
 */
package com.dratavia.wd.gpush;

import static com.dratavia.wd.pt_me.MeTests.signIn;
import static com.dratavia.wd.pt_me.MeTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dratavia.ptx.push.core.GPushClient;
import com.dratavia.wd.GlobalApplication;
import com.dratavia.wd.IndexActivity;
import com.dratavia.wd.account.AccountHelper;
import com.dratavia.wd.bracelet.ui.MyPaibandActivity;
import com.dratavia.wd.db.MessageDBMangaer;
import com.dratavia.wd.db.TemplateDBManager;
import com.dratavia.wd.db.entity.PushMessageDB;
import com.dratavia.wd.user.LoginActivity;
import com.dratavia.wd.util.PreferencesHelper;
import com.dratavia.wd.webview.BaseWebViewActivity;
import com.sunnybear.library.controller.eventbus.EventBusHelper;
import com.sunnybear.library.controller.eventbus.Subcriber;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Pushed messages as the push library hands them in: stored, counted, notified, tapped and withdrawn. */
@RunWith(RobolectricTestRunner.class)
public class PushDeliveryTest {
    /**
     * A report template push: template tpl-report is filled from the content fields,
     * android_payload gives the notification's title and subtitle, and location action_12 decides
     * what a tap opens.
     */
    private static final String REPORT = "{\"template_push\":{\"push_id\":501,\"push_type\":\"add\",\"template_id\":\"tpl-report\","
            + "\"data_type\":2,\"show_location\":2,\"uid\":\"10001\",\"cid\":\"20001\",\"release_time\":1700000000,"
            + "\"goods_info\":{\"goods_appid\":1101,\"goods_id\":7,\"goods_name\":\"Paiband\"},\"location\":{\"location_type\":\"local\",\"location_action\":\"action_12\"},\"content\":{\"child_name\":\"小明\",\"score\":\"95\"}},"
            + "\"android_payload\":{\"title\":\"成长报告\",\"subtitle\":\"小明的成长报告\",\"extras\":{\"location_type\":\"local\"}}}";

    private Application app;
    /**
     * Event-bus deliveries in arrival order, shared by the three subscribers below.
     */
    private final List<Object> posted = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Each test starts signed in; the single-sign test relies on this.
        signIn();
        app = RuntimeEnvironment.getApplication();
        // Unregistered in tearDown, so a finished test's instance stops collecting events.
        EventBusHelper.register(this);
    }

    @After
    public void tearDown() {
        EventBusHelper.unregister(this);
    }

    @Subcriber(tag = "syncData")
    private void onSync(int outcome) {
        posted.add(outcome);
    }

    @Subcriber(tag = "grown_ability_notice")
    private void onAbility(String childUid) {
        posted.add(childUid);
    }

    @Subcriber(tag = "event_message_deletef")
    private void onDeleted(Long pushId) {
        posted.add(pushId);
    }

    private void push(String json) {
        // Payloads go in as UTF-8 bytes because the JSON carries Chinese text.
        GPushClient.instance().pushMessage("1001", json.getBytes(StandardCharsets.UTF_8));
        // Runs the work queued on the main looper so this push's storage, notifications and event
        // posts are done before the checks. The template tests still use waitFor for storage that
        // finishes later.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** Taps the latest notification and answers the screen its receiver opens. */
    private Intent tapLatestNotification() throws Exception {
        List<Notification> shown = notifications();
        // Sends the notification's PendingIntent as a tap would; its receiver starts the screen
        // once the looper runs.
        shown.get(shown.size() - 1).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        // Null when nothing was started.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void templateMessageIsFetchedFilledStoredNotifiedAndItsTapOpensTheBand() throws Exception {
        MessageDBMangaer messages = GlobalApplication.getDataBaseManager(MessageDBMangaer.class);
        push(REPORT);
        // The message is stored only after its template has been fetched and filled, so the test
        // waits instead of checking at once.
        waitFor(() -> messages.getMessageById(501L) != null);

        PushMessageDB stored = messages.getMessageById(501L);
        // The stored content holds the payload subtitle and the score 95 placed into the
        // template's text, plus style fields such as fontColor.
        assertTrue(stored.getTemplateContent(), stored.getTemplateContent().contains("小明的成长报告")
                && stored.getTemplateContent().contains("本周得分95") && stored.getTemplateContent().contains("fontColor"));
        assertEquals("unread", stored.getStatus());
        // The admin id comes from the push's uid, 10001.
        assertEquals("10001", stored.getAdmin_id());
        assertTrue(GlobalApplication.getDataBaseManager(TemplateDBManager.class).templateExist("tpl-report"));
        assertEquals(1, notifications().size());
        assertEquals("成长报告", notifications().get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("push", notifications().get(0).getChannelId());

        Intent band = tapLatestNotification();
        assertEquals(MyPaibandActivity.class.getName(), band.getComponent().getClassName());
        // action_12 opens the band screen for the push's cid.
        assertEquals("20001", band.getStringExtra("cid"));
    }

    /** A field the server sends as null is filled in empty: the message is still stored. */
    @Test
    public void templateMessageWithANullFieldIsStillStored() throws Exception {
        MessageDBMangaer messages = GlobalApplication.getDataBaseManager(MessageDBMangaer.class);
        // Only child_name becomes null; the score still fills its place.
        push(REPORT.replace("\"child_name\":\"小明\"", "\"child_name\":null"));
        waitFor(() -> messages.getMessageById(501L) != null);
        assertTrue(messages.getMessageById(501L).getTemplateContent().contains("本周得分95"));
    }

    /** The notification of a message whose action opens no screen here (a video call's) opens nothing when tapped. */
    @Test
    public void tapOnANotificationWithNoScreenForItsActionOpensNothing() throws Exception {
        MessageDBMangaer messages = GlobalApplication.getDataBaseManager(MessageDBMangaer.class);
        push(REPORT.replace("action_12", "action_13"));
        waitFor(() -> messages.getMessageById(501L) != null);
        // Makes Robolectric check that started activities resolve; the null below shows that
        // nothing was started for action_13.
        shadowOf(app).checkActivities(true);
        assertNull(tapLatestNotification());
    }

    @Test
    public void webNotificationTappedInTheBackgroundOpensThePageThroughTheHomeScreen() throws Exception {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        // A cached process counts as not in the foreground, so the tap goes through the home
        // screen first.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        push("{\"android_payload\":{\"title\":\"活动\",\"subtitle\":\"新活动\","
                + "\"extras\":{\"location_type\":\"h5\",\"location_action\":\"http://store.example/event\"}}}");

        Intent home = tapLatestNotification();
        assertEquals(IndexActivity.class.getName(), home.getComponent().getClassName());
        // The home screen, built from the tap's intent, opens the web page itself.
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class, home).setup().get();
        Intent page = shadowOf(index).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), page.getComponent().getClassName());
        // Only the start is compared, so the page URL may carry more after it.
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").startsWith("http://store.example/event"));
    }

    @Test
    public void abilityCountersBandSyncAndWithdrawnMessages() throws Exception {
        push("{\"child_ability_notice\":{\"child_id\":\"20001\",\"ability_data\":{\"7\":1,\"8\":1}}}");
        push("{\"child_ability_notice\":{\"child_id\":\"20001\",\"ability_data\":{\"7\":1}}}");
        // Counters add up per child and key: key 7 came in both pushes, key 8 in one.
        assertEquals(2, PreferencesHelper.getChildAbilityLog("20001", "7"));
        assertEquals(1, PreferencesHelper.getChildAbilityLog("20001", "8"));
        push("{\"action\":\"syncData\"}");
        // Each ability notice posts the child id, and the sync push posts 0, in that order.
        assertEquals(Arrays.asList("20001", "20001", 0), posted);

        MessageDBMangaer messages = GlobalApplication.getDataBaseManager(MessageDBMangaer.class);
        push(REPORT);
        waitFor(() -> messages.getMessageById(501L) != null);
        // A del push needs only the id and type: it removes the stored message, posts its id and
        // clears its notification.
        push("{\"template_push\":{\"push_id\":501,\"push_type\":\"del\"}}");
        assertNull(messages.getMessageById(501L));
        assertEquals(501L, posted.get(posted.size() - 1));
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void signingInOnAnotherDeviceSignsThisOneOut() throws Exception {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        push("{\"single_sign\":{\"sign_device_id\":\"" + GlobalApplication.app_device_id + "\",\"msg\":\"已在别处登录\"}}");
        // A sign-in from this same device id leaves the session alone.
        assertTrue(AccountHelper.isLogin());

        push("{\"single_sign\":{\"sign_device_id\":\"other-phone\",\"msg\":\"已在别处登录\"}}");
        assertFalse(AccountHelper.isLogin());
        Intent next = shadowOf(index).getNextStartedActivity();
        // Other screens may start first, so started intents are skipped until the login one.
        while (next != null && !LoginActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(index).getNextStartedActivity();
        }
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
