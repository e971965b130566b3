package com.dratavia.wd.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.TextView;

import com.dratavia.standin.StandInServer;
import com.dratavia.wd.GlobalApplication;
import com.dratavia.wd.R;
import com.dratavia.wd.account.AccountHelper;
import com.dratavia.wd.model.PicClickResult;
import com.dratavia.wd.start.browse.PictrueBrowseActivity;
import com.dratavia.wd.util.UrlUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The in-app web page: the address it loads and its title. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        server.state.getJSONObject("account").put("token", "t-1");
        AccountHelper.saveSession("10001", "t-1", "13800000001");
    }

    private BaseWebViewActivity open(Intent intent) {
        return Robolectric.buildActivity(BaseWebViewActivity.class, intent).setup().get();
    }

    /** A page from a report card (plain address, empty service id) gets the in-app parameters. */
    @Test
    public void plainAddressGetsInAppParameters() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseWebViewActivity.class);
        intent.putExtra("url", server.url("h5/report.html"));
        intent.putExtra("service_id", "");
        BaseWebViewActivity page = open(intent);
        String loaded = shadowOf((WebView) page.findViewById(R.id.wv_web)).getLastLoadedUrl();
        assertEquals(server.url("h5/report.html") + "?inapp=1&uid=10001&token=t-1&appid=" + GlobalApplication.app_id
                + "&device_id=" + GlobalApplication.app_device_id + "&service_id=", loaded);
    }

    /** A page from a product's menu (built by UrlUtil, with a title) loads as given, under that title. */
    @Test
    public void builtAddressLoadsAsGivenWithItsTitle() {
        String url = UrlUtil.newBuilder(server.url("h5/menu.html")).param("cid", "42").build();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "使用说明");
        BaseWebViewActivity page = open(intent);
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.wv_web)).getLastLoadedUrl());
        assertEquals("使用说明", ((TextView) page.findViewById(R.id.nav_main)).getText().toString());
    }

    /** The pictures a page sends: the browser starts at the tapped one and pages on to the next. */
    @Test
    public void pictureBrowserPagesThroughThePictures() {
        PicClickResult pictures = new PicClickResult();
        pictures.setPics(Arrays.asList(server.url("p/1.png"), server.url("p/2.png"), server.url("p/3.png")));
        pictures.setIndex(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PictrueBrowseActivity.class);
        intent.putExtra("image_url", pictures);
        ViewPager pager = (ViewPager) Robolectric.buildActivity(PictrueBrowseActivity.class, intent).setup().get()
                .findViewById(R.id.vp_pictures);
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2);
        SimpleDraweeView shown = (SimpleDraweeView) pager.getChildAt(pager.getChildCount() - 1);
        assertTrue(String.valueOf(shown.getController()).contains("uri=" + server.url("p/3.png")));
    }
}
