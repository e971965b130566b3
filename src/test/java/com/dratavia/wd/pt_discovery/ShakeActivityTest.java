/*
 * Exercises the shake screen and the music player it leads to, against the local server with the
 * seeded parent signed in. A single simulated accelerometer reading triggers a shake. run then
 * advances the main looper in 100 ms steps, with short real sleeps so replies from other threads
 * can land. The server answers successive shakes with music, then a short text, then nothing, and
 * the first test checks all three in one activity. The second test gives the track a known
 * duration and binds MusicPlayService by hand, so the player's bind reaches a real service.
 */
package com.dratavia.wd.pt_discovery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavia.standin.StandInServer;
import com.dratavia.wd.R;
import com.dratavia.wd.account.AccountApi;
import com.dratavia.wd.account.AccountHelper;
import com.dratavia.wd.pt_discovery.model.bean.ShakeMusic;
import com.dratavia.wd.pt_discovery.ui.MusicPlayActivity;
import com.dratavia.wd.pt_discovery.ui.ShakeActivity;
import com.sunnybear.library.model.http.OkHttpRequestHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/** Shake (accelerometer → GET shake → music, short text, nothing left) and the music it opens. */
@RunWith(RobolectricTestRunner.class)
public class ShakeActivityTest {
    /**
     * The application context, used for the sensor service and for string resources.
     */
    private Context ctx;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        ctx = RuntimeEnvironment.getApplication();
        // Logs in over HTTP with the seeded account and saves the returned uid and token, so the
        // screens' later requests carry a session.
        JSONObject data = JSON.parseObject(OkHttpRequestHelper.getOkHttpClient()
                .newCall(AccountApi.login("13800000001", "parent123")).execute().body().string()).getJSONObject("data");
        AccountHelper.saveSession(data.getString("uid"), data.getString("token"), "13800000001");
        // Robolectric's SensorManager has no accelerometer until one is added, and shake looks it
        // up with getDefaultSensor.
        shadowOf((SensorManager) ctx.getSystemService(Context.SENSOR_SERVICE)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
    }

    /** Runs the main looper for the given time while the server answers. */
    private static void run(int millis) throws InterruptedException {
        // Runs millis / 100 steps, so run(1500) advances 15 steps, or 1500 ms of looper time; any
        // value under 100 advances nothing.
        for (int i = 0; i < millis / 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The real sleep gives the network thread time to post its reply before the next step.
            Thread.sleep(10);
        }
    }

    /** A shake of the phone, then the hands' animation and the request. */
    private void shake() throws InterruptedException {
        SensorManager sm = (SensorManager) ctx.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // One reading with 30 on the x axis and 9.8 on z, delivered straight to the screen's
        // listeners.
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[]{30f, 0f, 9.8f}).build());
        // 3000 ms of looper time covers the hands' animation and the server's reply.
        run(3000);
    }

    /** Started without a bundle, as the discover tab does. */
    private ShakeActivity shakeForMusic() throws InterruptedException {
        ShakeActivity activity = Robolectric.buildActivity(ShakeActivity.class).setup().get();
        shake();
        assertEquals("小星星", ((TextView) activity.findViewById(R.id.tv_music_title)).getText().toString());
        return activity;
    }

    /** The music result's play button. */
    private static Intent play(ShakeActivity activity) {
        // The started intent is captured, not launched; each caller decides what to do with it.
        activity.findViewById(R.id.btn_play).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void shakeShowsMusicThenShortTextThenSaysNothingIsLeft() throws Exception {
        ShakeActivity activity = shakeForMusic();
        Intent play = play(activity);
        assertEquals(MusicPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("小星星", ((ShakeMusic) play.getSerializableExtra("music")).getMusic_name());

        shake();
        assertEquals("早睡早起", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        shake();
        // After the third shake, only a toast with the shake_empty text is shown.
        assertEquals(ctx.getString(R.string.shake_empty), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void musicPlaysPausesAndSeeks() throws Exception {
        Intent play = play(shakeForMusic());
        String url = ((ShakeMusic) play.getSerializableExtra("music")).getPlay_list().get(0).getPlay_url();
        // Gives the track's url a 3000 ms duration with no preparation delay, so times on the
        // player are predictable.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3000, 0));
        MusicPlayService service = Robolectric.setupService(MusicPlayService.class);
        // From here on, the activity's bindService receives this service's binder.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(ctx, MusicPlayService.class), service.onBind(null));
        MusicPlayActivity activity = Robolectric.buildActivity(MusicPlayActivity.class, play).setup().get();
        TextView current = activity.findViewById(R.id.tv_current_time);
        run(1500);
        // After 1500 ms of playback the current time reads 00:01.
        assertEquals("00:01", current.getText().toString());

        activity.findViewById(R.id.btn_play).performClick();
        run(1000);
        // Still 00:01 after another 1000 ms, which shows that the click paused playback.
        assertEquals("00:01", current.getText().toString());

        SeekBar seek = activity.findViewById(R.id.sb_music_seek);
        seek.setProgress(80);
        // setProgress alone does not seek. Calling onStopTrackingTouch plays the release of a
        // drag, after which the time reads 00:02 of the 3-second track.
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        run(300);
        assertEquals("00:02", current.getText().toString());
    }
}
