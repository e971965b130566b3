package com.dratavia.wd.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.TextView;

import com.dratavia.wd.GlobalApplication;
import com.dratavia.wd.R;
import com.dratavia.wd.account.AccountApi;
import com.dratavia.wd.guidance.SignedInTest;
import com.dratavia.wd.model.PicClickResult;
import com.dratavia.wd.pt_me.MeTests;
import com.dratavia.wd.start.browse.PictrueBrowseActivity;
import com.dratavia.wd.util.UrlUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sunnybear.library.util.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/** The in-app web page: the address it loads, its title, the page's links into the app and its band bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest extends SignedInTest {

    private BaseWebViewActivity open(String url, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseWebViewActivity.class).putExtra("url", url);
        if (title != null) intent.putExtra("title", title);
        return Robolectric.buildActivity(BaseWebViewActivity.class, intent).setup().get();
    }

    private static WebView web(BaseWebViewActivity page) {
        return (WebView) page.findViewById(R.id.wv_web);
    }

    /** The page taps a link: the web view hands it to the app. */
    private static boolean tap(BaseWebViewActivity page, String link) {
        return shadowOf(web(page)).getWebViewClient().shouldOverrideUrlLoading(web(page), link);
    }

    /** A page from a report card (plain address, empty service id) gets the in-app parameters. */
    @Test
    public void plainAddressGetsInAppParameters() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseWebViewActivity.class)
                .putExtra("url", server.url("h5/report.html")).putExtra("service_id", "");
        BaseWebViewActivity page = Robolectric.buildActivity(BaseWebViewActivity.class, intent).setup().get();
        assertEquals(server.url("h5/report.html") + "?inapp=1&uid=10001&token=" + token() + "&appid=" + GlobalApplication.app_id
                + "&device_id=" + GlobalApplication.app_device_id + "&service_id=", shadowOf(web(page)).getLastLoadedUrl());
    }

    /** A page from a product's menu (built by UrlUtil, with a title) loads as given, under that title; its web links stay in it. */
    @Test
    public void builtAddressLoadsAsGivenWithItsTitle() {
        String url = UrlUtil.newBuilder(server.url("h5/menu.html")).param("cid", "20001").build();
        BaseWebViewActivity page = open(url, "使用说明");
        assertEquals(url, shadowOf(web(page)).getLastLoadedUrl());
        assertEquals("使用说明", ((TextView) page.findViewById(R.id.nav_main)).getText().toString());
        assertEquals(false, tap(page, server.url("h5/menu2.html")));
    }

    /** openWebView opens another page under its title; viewPics opens the browser at the tapped picture, which pages on. */
    @Test
    public void pageLinksOpenPagesAndPictures() throws Exception {
        BaseWebViewActivity page = open(server.url("h5/article.html?id=7"), null);
        String article = server.url("h5/article.html?id=8");
        tap(page, "dratavia://openWebView/" + URLEncoder.encode("{\"title\":\"原创文章\",\"url\":\"" + URLEncoder.encode(article, "UTF-8") + "\"}", "UTF-8"));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("原创文章", next.getStringExtra("title"));
        assertEquals(article, next.getStringExtra("url"));

        tap(page, "dratavia://viewPics/{\"pics\":[\"" + server.url("p/1.png") + "\",\"" + server.url("p/2.png") + "\",\""
                + server.url("p/3.png") + "\"],\"index\":1}");
        next = shadowOf(page).getNextStartedActivity();
        assertEquals(3, ((PicClickResult) next.getSerializableExtra("image_url")).getPics().size());
        ViewPager pager = (ViewPager) Robolectric.buildActivity(PictrueBrowseActivity.class, next).setup().get()
                .findViewById(R.id.vp_pictures);
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2);
        SimpleDraweeView shown = (SimpleDraweeView) pager.getChildAt(pager.getChildCount() - 1);
        assertTrue(String.valueOf(shown.getController()).contains("uri=" + server.url("p/3.png")));
    }

    /** The band bridge: the page's sign request is answered into the page (handler code 1001); "close" closes it (1002). */
    @Test
    public void bridgeAnswersThePageAndClosesIt() throws Exception {
        BaseWebViewActivity page = open(server.url("h5/band.html"), "手环");
        tap(page, "dratavia://paiband/encrypt-sign/{\"_request_id\":\"r9\",\"encrypt_data\":{\"cid\":\"20001\",\"t\":\"1500000000\"}}");
        Map<String, String> signed = new HashMap<>();
        signed.put("cid", "20001");
        signed.put("t", "1500000000");
        String sign = StringUtils.generateSign(signed, AccountApi.SECRETKEY);
        MeTests.waitFor(() -> String.valueOf(shadowOf(web(page)).getLastLoadedUrl()).contains(sign));
        assertTrue(shadowOf(web(page)).getLastLoadedUrl().startsWith("javascript:callFunction("));

        tap(page, "dratavia://paiband/close/{}");
        MeTests.waitFor(page::isFinishing);
    }
}
