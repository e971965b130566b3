/*
 * Checks that the store screens under the me tab load the signed-in user's web pages. page starts
 * a screen with the given extras and reads the url its WebView loaded. It then confirms the url
 * carries the session that signIn set, and fetches it with a plain OkHttpClient, so the test can
 * assert on the HTML the server returns.
 */
package com.dratavia.wd.pt_me;

import static com.dratavia.wd.pt_me.MeTests.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.dratavia.wd.R;
import com.dratavia.wd.pt_me.address.AddressListActivity;
import com.dratavia.wd.pt_me.collection.CollectionActivity;
import com.dratavia.wd.pt_me.order.OrderListActivity;
import com.dratavia.wd.pt_me.participation.ParticipationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Orders, addresses, collection and participation: the store's page of the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class StorePagesTest {

    /** The page the screen loads, as the server serves it. */
    private static String page(Class<? extends Activity> screen, Intent extras) throws Exception {
        // setClass turns the bare intent of extras into one aimed at the screen being tested.
        Activity activity = Robolectric.buildActivity(screen, extras.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        String url = shadowOf((WebView) activity.findViewById(R.id.wv_web)).getLastLoadedUrl();
        // me-token is the token MeTests.signIn writes both into the server's state and into the
        // saved session.
        assertTrue(url, url.contains("inapp=1&uid=10001&token=me-token"));
        // The response is closed by try-with-resources; a non-200 code fails the test before the
        // body is read.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, response.code());
            return response.body().string();
        }
    }

    @Test
    public void eachScreenShowsTheUsersList() throws Exception {
        // Must run before any screen starts, because page checks each url for this session.
        signIn();
        String orders = page(OrderListActivity.class, new Intent().putExtra("current_index", 0));
        assertTrue(orders, orders.contains("智能手环 蓝色 ￥199.00 待付款") && orders.contains("儿童故事机"));
        // current_index 1 must list the unpaid order while dropping the other order that index 0
        // showed.
        String unpaid = page(OrderListActivity.class, new Intent().putExtra("current_index", 1));
        assertTrue(unpaid, unpaid.contains("智能手环") && !unpaid.contains("儿童故事机"));
        assertTrue(page(AddressListActivity.class, new Intent()).contains("张伟 13800000001 北京市朝阳区示例路1号"));
        assertTrue(page(CollectionActivity.class, new Intent()).contains("睡前故事合集"));
        assertTrue(page(ParticipationActivity.class, new Intent()).contains("亲子阅读打卡"));
    }
}
