/*
 * Drives video calls end to end under Robolectric: each test signs in through StandInServer,
 * starts ImClientService, then acts on VideoPhoneActivity or TimeCounter and checks what reaches
 * ShadowIMInstance. Incoming calls go through ring, which logs into IM and makes user 20002 call.
 * It then runs the main looper so the receiver launches the call screen, and builds that screen
 * from the launched intent. Outgoing calls build the screen directly with start mode 2. Requests
 * are read from ShadowIMInstance.requests by index, so each test counts on the reset done before
 * it.
 */
package com.dratavia.wd.paibot.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavia.ptalk.imclient.IMAnswerType;
import com.dratavia.ptalk.imclient.ImClientService;
import com.dratavia.ptalk.imclient.ShadowIMInstance;
import com.dratavia.standin.StandInServer;
import com.dratavia.wd.R;
import com.dratavia.wd.account.AccountApi;
import com.dratavia.wd.account.AccountHelper;
import com.dratavia.wd.paibot.video.model.IMCallingInfo;
import com.dratavia.wd.paibot.video.ui.activity.VideoPhoneActivity;
import com.dratavia.wd.paibot.video.util.IMConnectionUtil;
import com.dratavia.wd.paibot.video.util.TimeCounter;
import com.dratavia.wd.pt_me.MeTests;
import com.sunnybear.library.model.http.OkHttpRequestHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class VideoCallTest {
    private Application app;
    /**
     * Created in signIn and destroyed in stopService, so each test gets its own IM service.
     */
    private ServiceController<ImClientService> service;

    @Before
    public void signIn() throws Exception {
        StandInServer.start();
        // Tests read ShadowIMInstance.requests from index 0 and wait on loggedInUser, so the
        // shadow is reset before anything logs in.
        ShadowIMInstance.reset();
        app = RuntimeEnvironment.getApplication();
        // The login call runs synchronously and try-with-resources closes the response; the uid
        // and token from its data object become the saved session.
        try (Response response = OkHttpRequestHelper.getOkHttpClient().newCall(AccountApi.login("13800000001", "parent123")).execute()) {
            JSONObject data = JSON.parseObject(response.body().string()).getJSONObject("data");
            AccountHelper.saveSession(data.getString("uid"), data.getString("token"), "13800000001");
        }
        // Only create() is run on the controller; the service is neither started nor bound here.
        service = Robolectric.buildService(ImClientService.class).create();
    }

    @After
    public void stopService() {
        service.destroy();
    }

    /** A connectivity change logs the signed-in user into the IM server; the IM service is started. */
    @Test
    public void networkChangeLogsIn() throws Exception {
        // Clearing first means the check below can only pass on a service started after the
        // broadcast.
        shadowOf(app).clearStartedServices(); // the push service, started with the app
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // 10001 is the IM user the tests expect for the signed-in account.
        MeTests.waitFor(() -> ShadowIMInstance.loggedInUser == 10001);
        assertTrue(shadowOf(app).getAllStartedServices().stream()
                .anyMatch(i -> i.getComponent() != null && ImClientService.class.getName().equals(i.getComponent().getClassName())));
    }

    /** An incoming call opens the call screen; answering starts the call and its time; hanging up quits it. */
    @Test
    public void incomingCallAnsweredThenHungUp() throws Exception {
        VideoPhoneActivity activity = ring("room7");
        assertEquals("视频来电", text(activity, R.id.tv_video_phone_state));
        activity.findViewById(R.id.btn_video_phone_answer).performClick();
        // The first field separates answering from refusing: 0 here, 1 in refusedCalls; the room
        // and the caller 20002 follow.
        assertEquals("answer 0 room7 20002 0 1", ShadowIMInstance.requests.get(0));
        // The label reaches 00:01 only after the counter has run for a second, so seeing it shows
        // the call started.
        MeTests.waitFor(() -> "00:01".equals(text(activity, R.id.tv_video_phone_time)));
        activity.findViewById(R.id.btn_video_phone_hang_up).performClick();
        // Hanging up sends the own id 10001, the peer 20002 and the room.
        assertEquals("quit 10001 20002 1 room7", ShadowIMInstance.requests.get(1));
        assertTrue(activity.isFinishing());
    }

    /** The call time counts from 00:00 also where the zone is not a whole number of hours from UTC. */
    @Test
    public void callTimeCountsFromZeroInAHalfHourZone() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // Kolkata is UTC+5:30, an offset that is not a whole number of hours; finally puts the old
        // default back so other tests keep their zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            VideoPhoneActivity activity = ring("room6");
            activity.findViewById(R.id.btn_video_phone_answer).performClick();
            MeTests.waitFor(() -> "00:01".equals(text(activity, R.id.tv_video_phone_time)));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** A subscriber to the timer's observable sees the count go on. */
    @Test
    public void rxCountFollowsTheTicks() throws Exception {
        TimeCounter counter = new TimeCounter();
        // The subscriber may add from another thread while waitFor reads, so a copy-on-write list
        // is used.
        List<String> ticks = new CopyOnWriteArrayList<>();
        counter.startRxCount().subscribe(ticks::add);
        try {
            MeTests.waitFor(() -> ticks.contains("00:02"));
        } finally {
            // Stopping in finally keeps the counter from ticking on after a failed wait.
            counter.stopCount();
        }
    }

    /** Refusing a call answers it with a rejection; with "callstatus" off calls are rejected without a screen. */
    @Test
    public void refusedCalls() throws Exception {
        VideoPhoneActivity activity = ring("room8");
        activity.findViewById(R.id.btn_video_phone_refuse).performClick();
        assertEquals("answer 1 room8 20002 0 1", ShadowIMInstance.requests.get(0));
        assertTrue(activity.isFinishing());

        // commit writes synchronously, so the preference is in place before the next call arrives.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("callstatus", false).commit();
        ShadowIMInstance.incomingCall(20002, 1, "room9");
        // Idling the main looper runs the call handling before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        // No screen is launched; the call is refused with the same request as a tapped refusal,
        // now at index 1.
        assertEquals("answer 1 room9 20002 0 1", ShadowIMInstance.requests.get(1));
    }

    /** Calling a child sends the call request; the call starts when answered and ends when the other side quits. */
    @Test
    public void outgoingCall() throws Exception {
        IMCallingInfo info = new IMCallingInfo();
        info.setToUserId(20002);
        // Start mode 2 is used for the calling side; ring checks that incoming calls carry mode 1.
        info.setStartMode(2);
        VideoPhoneActivity activity = Robolectric.buildActivity(VideoPhoneActivity.class,
                new Intent(app, VideoPhoneActivity.class).putExtra("im_calling_info", info)).setup().get();
        assertEquals("正在呼叫…", text(activity, R.id.tv_video_phone_state));
        // The second field differs from call to call, so it is matched as any digits.
        assertTrue(ShadowIMInstance.requests.get(0).matches("call \\d+ 20002 0"));
        ShadowIMInstance.answer(IMAnswerType.IM_ANSWER_ACCEPT);
        // Idling runs what the answer posted to the main thread before the state label is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("通话中", text(activity, R.id.tv_video_phone_state));
        ShadowIMInstance.peerHangsUp(20002);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    /** The signed-in user logs into IM, user 20002 calls: the screen the receiver starts. */
    private VideoPhoneActivity ring(String roomId) throws Exception {
        // The subscription result is ignored; the wait below is what confirms the login.
        IMConnectionUtil.get().loginConnect(app).subscribe();
        MeTests.waitFor(() -> ShadowIMInstance.loggedInUser == 10001);
        ShadowIMInstance.incomingCall(20002, 1, roomId);
        shadowOf(Looper.getMainLooper()).idle();
        // The receiver's launch is taken from the application's started activities and must carry
        // start mode 1.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(1, ((IMCallingInfo) started.getSerializableExtra("im_calling_info")).getStartMode());
        // setup() takes the screen through create, start and resume, so its views and buttons
        // respond to clicks.
        return Robolectric.buildActivity(VideoPhoneActivity.class, started).setup().get();
    }

    private static String text(VideoPhoneActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
