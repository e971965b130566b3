package com.dratavia.wd.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavia.standin.StandInBand;
import com.dratavia.wd.R;
import com.dratavia.wd.bracelet.BandTestBase;
import com.dratavia.wd.bracelet.BluetoothFuncManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The band page in the web page screen: its calls go through the page's links, the answers come back into the page. */
@RunWith(RobolectricTestRunner.class)
public class PageBandBridgeTest extends BandTestBase {
    private WebView web;

    /** A band manager a product screen of an earlier test left behind (bound to that test's app) is dropped. */
    @Before
    public void freshBandManager() {
        BluetoothFuncManager.getInstance().dispose(RuntimeEnvironment.getApplication());
        BluetoothFuncManager.getInstance();
    }

    /** The page calls the app; returns the app's latest answer of that type once it is in the page. */
    private JSONObject call(String type, String json, String answerType) throws Exception {
        String before = shadowOf(web).getLastLoadedUrl();
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "dratavia://paiband/" + type + "/" + json);
        await(() -> answer() != null && !shadowOf(web).getLastLoadedUrl().equals(before) && answerType.equals(answer().getString("type")));
        return answer().getJSONObject("data");
    }

    private JSONObject answer() {
        String js = shadowOf(web).getLastLoadedUrl();
        return js.startsWith("javascript:") ? JSON.parseObject(js.substring(js.indexOf('{'), js.lastIndexOf('}') + 1)) : null;
    }

    /** A sync whose child id comes as text is answered with that child; a selector keeps its own request id. */
    @Test
    public void syncWithTextChildIdAndSelectorRequestId() throws Exception {
        device = StandInBand.switchOn(XIAOMING_BAND_MAC);
        BaseWebViewActivity page = Robolectric.buildActivity(BaseWebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                BaseWebViewActivity.class).putExtra("url", server.url("h5/band.html"))).setup().get();
        web = (WebView) page.findViewById(R.id.wv_web);
        call("bluetooth-status", "{\"device_id\":\"PB2017070002\",\"_request_id\":\"r1\"}", "bluetooth-status");
        call("bluetooth-connect", "{\"_request_id\":\"r2\"}", "bluetooth-status");
        await(() -> answer().getJSONObject("data").getIntValue("status") == 1);

        JSONObject synced = call("bluetooth-sync", "{\"_request_id\":\"r3\",\"device_id\":\"PB2017070002\",\"cid\":\"20001\",\"sync_type\":\"write\","
                + "\"data_type\":\"heart_clock\",\"data\":{\"clock_list\":[\"09:00\"]}}", "bluetooth-sync");
        assertEquals(0, synced.getIntValue("status"));
        assertEquals(20001, synced.getIntValue("cid"));

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "dratavia://paiband/selector/{\"_request_id\":\"r-sel\",\"title\":\"身高\",\"values\":[[\"150\",\"151\"]],\"default_values\":[\"151\"]}");
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "dratavia://paiband/notification-open/{\"_request_id\":\"r-not\"}");
        ViewGroup picker = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ViewGroup) ((ViewGroup) picker.getChildAt(0)).getChildAt(0)).getChildAt(2).performClick();
        await(() -> "selector".equals(answer().getString("type")));
        assertEquals("r-sel", answer().getJSONObject("data").getString("_request_id"));
    }
}
