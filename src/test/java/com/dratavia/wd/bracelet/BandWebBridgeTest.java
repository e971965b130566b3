package com.dratavia.wd.bracelet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavia.standin.StandInBand;
import com.dratavia.wd.webview.BaseWebViewActivity;
import com.dratavia.wd.webview.DrataviaParse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The band page's calls into the app (DrataviaParse.parseUrl with the page's handler; the web page
 * screen does not make the call yet) and the javascript answers the app hands back.
 */
@RunWith(RobolectricTestRunner.class)
public class BandWebBridgeTest extends BandTestBase {
    private final List<JSONObject> answers = new ArrayList<>();
    /**
     * Answers arrive as messages on the main looper, so they are recorded only while that looper
     * runs; other message kinds are ignored.
     */
    private final Handler page = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == DrataviaParse.JS_2_NATIVE_NORMAL) {
                String js = (String) msg.obj;
                // Keeps the text from the first '{' through the last '}', so the JSON argument
                // inside the javascript is parsed and the call text around it is dropped.
                answers.add(JSON.parseObject(js.substring(js.indexOf('{'), js.lastIndexOf('}') + 1)));
            }
        }
    };
    private Activity screen;

    @Before
    public void openPage() throws Exception {
        device = StandInBand.switchOn(XIAOMING_BAND_MAC);
        screen = Robolectric.buildActivity(BaseWebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                BaseWebViewActivity.class).putExtra("url", server.url("h5/band.html"))).setup().get();
    }

    private JSONObject call(String type, String json, String answerType) throws Exception {
        // Only answers after this index count, so an older answer of the same type cannot end the
        // wait.
        int before = answers.size();
        DrataviaParse.parseUrl(screen, "dratavia://paiband/" + type + "/" + json, page);
        await(() -> answers.subList(before, answers.size()).stream().anyMatch(a -> a.getString("type").equals(answerType)));
        // Once an answer of the wanted type has come in, returns the data object of the newest
        // answer.
        return answers.get(answers.size() - 1).getJSONObject("data");
    }

    private JSONObject connected() throws Exception {
        // Before connecting, the status answer carries 3. The connect request answers with
        // bluetooth-status, and later status answers follow until one carries 1.
        assertEquals(3, call("bluetooth-status", "{\"device_id\":\"PB2017070002\",\"_request_id\":\"r1\"}", "bluetooth-status").getIntValue("status"));
        call("bluetooth-connect", "{\"_request_id\":\"r2\"}", "bluetooth-status");
        await(() -> answers.get(answers.size() - 1).getJSONObject("data").getIntValue("status") == 1);
        return answers.get(answers.size() - 1).getJSONObject("data");
    }

    @Test
    public void pageConnectsMeasuresHeartRateAndSetsAlarms() throws Exception {
        assertEquals("PB2017070002", connected().getString("device_id"));

        JSONObject heart = call("heartrate-determine", "{\"_request_id\":\"r3\"}", "heartrate-determine");
        assertEquals(86, heart.getIntValue("heart_rate"));
        assertEquals("r3", heart.getString("_request_id"));

        JSONObject synced = call("bluetooth-sync", "{\"_request_id\":\"r4\",\"device_id\":\"PB2017070002\",\"cid\":20001,"
                + "\"sync_type\":\"write\",\"data_type\":\"clock\",\"data\":{\"clock\":[{\"time\":\"07:30\",\"type\":\"study\",\"repeat\":31}]}}", "bluetooth-sync");
        assertEquals(0, synced.getIntValue("status"));
        // The prefix ends in 1F, the hex form of the repeat value 31 sent above; the alarm list is
        // printed if the check fails.
        assertTrue(device.alarms.toString(), device.alarms.size() == 1 && device.alarms.get(0).startsWith("011F"));
    }

    @Test
    public void pageWritesHeartTimesAndEverythingAtOnce() throws Exception {
        connected();
        assertEquals(0, call("bluetooth-sync", "{\"_request_id\":\"r5\",\"device_id\":\"PB2017070002\",\"cid\":20001,\"sync_type\":\"write\","
                + "\"data_type\":\"heart_clock\",\"data\":{\"clock_list\":[\"09:00\",\"15:00\",\"21:00\"]}}", "bluetooth-sync").getIntValue("status"));
        assertEquals(3, device.heartTimes.size());

        // With no data_type, one sync carries both alarms and heart times. The earlier three heart
        // times give way to the single 10:00. The repeat-127 sleep alarm (hex 7F in the prefix)
        // adds one sleep window.
        assertEquals(0, call("bluetooth-sync", "{\"_request_id\":\"r6\",\"device_id\":\"PB2017070002\",\"cid\":20001,\"sync_type\":\"write\","
                + "\"data\":{\"clock\":[{\"time\":\"20:00\",\"type\":\"sleep\",\"repeat\":127}],\"clock_list\":[\"10:00\"]}}", "bluetooth-sync").getIntValue("status"));
        assertTrue(device.alarms.toString(), device.alarms.size() == 1 && device.alarms.get(0).startsWith("037F"));
        assertEquals(1, device.heartTimes.size());
        assertEquals(1, device.sleepWindows.size());
    }

    @Test
    public void aCommandTheBandRefusesFailsTheSync() throws Exception {
        connected();
        device.refused.add(0x06);
        assertEquals(1, call("bluetooth-sync", "{\"_request_id\":\"r7\",\"device_id\":\"PB2017070002\",\"cid\":20001,\"sync_type\":\"write\","
                + "\"data_type\":\"clock\",\"data\":{\"clock\":[{\"time\":\"07:30\",\"type\":\"study\",\"repeat\":31}]}}", "bluetooth-sync").getIntValue("status"));
        assertTrue(device.alarms.isEmpty());
    }
}
