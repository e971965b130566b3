/*
 * Checks that UrlUtil's builder appends the session and app parameters after any existing query,
 * puts extra params after them and keeps a fragment last.
 */
package com.dratavia.wd.util;

import static org.junit.Assert.assertEquals;

import com.dratavia.wd.GlobalApplication;
import com.dratavia.wd.account.AccountApi;
import com.dratavia.wd.account.AccountHelper;
import com.dratavia.wd.retrofit.api.BaseApi;
import com.sunnybear.library.BasicApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A web page's address carries the signed-in session and the app's id. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BasicApplication.class)
public class UrlUtilTest {

    @Test
    public void webPageAddressCarriesSessionAndAppId() {
        // All three static values must be set before building, because the expected addresses read
        // uid, token, appid and device_id from them.
        BasicApplication.app_id = AccountApi.APP_ID;
        GlobalApplication.app_device_id = "device-7";
        // The third value never appears in either expected address.
        AccountHelper.saveSession("10001", "token-abc", "13800000000");

        assertEquals(BaseApi.Url.HTML_CHILD_QR + "?inapp=1&uid=10001&token=token-abc&appid=1001&device_id=device-7",
                UrlUtil.newBuilder(BaseApi.Url.HTML_CHILD_QR).build());
        // Traced: from=app stays first, the fixed parameters follow, cid=42 comes last, and #top
        // moves to the very end.
        assertEquals("https://m.dratavia.example/page?from=app&inapp=1&uid=10001&token=token-abc&appid=1001&device_id=device-7&cid=42#top",
                UrlUtil.newBuilder("https://m.dratavia.example/page?from=app#top").param("cid", "42").build());
    }
}
