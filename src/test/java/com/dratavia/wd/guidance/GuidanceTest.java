/*
 * Follows the "how to link" guide. A tap in GuidanceLinkActivity opens HowLinkActivity, whose
 * WebView loads the server's bind_introduce page with "&inapp=1" appended. An openWebView link in
 * the app's scheme, given to the WebViewClient, then opens BaseWebViewActivity with the link's
 * url. Sign-in, server and page() come from SignedInTest.
 */
package com.dratavia.wd.guidance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.dratavia.wd.R;
import com.dratavia.wd.guidance.ui.GuidanceLinkActivity;
import com.dratavia.wd.guidance.ui.HowLinkActivity;
import com.dratavia.wd.pt_me.MeTests;
import com.dratavia.wd.webview.BaseWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The guides for a parent with no child yet. */
@RunWith(RobolectricTestRunner.class)
public class GuidanceTest extends SignedInTest {

    /** No child yet: "how to link" shows the server's page in the app; its dratavia:// links open the app's pages. */
    @Test
    public void howToLinkShowsTheServersPage() throws Exception {
        GuidanceLinkActivity link = Robolectric.buildActivity(GuidanceLinkActivity.class).setup().get();
        link.findViewById(R.id.tv_how_link).performClick();
        Intent opened = shadowOf(link).getNextStartedActivity();
        assertEquals(HowLinkActivity.class.getName(), opened.getComponent().getClassName());
        // The activity is built from the captured intent so it gets the same extras the guide
        // sent.
        HowLinkActivity howLink = Robolectric.buildActivity(HowLinkActivity.class, opened).setup().get();
        WebView web = (WebView) howLink.findViewById(R.id.wv_how_link);
        // The page loads asynchronously, so the test waits until a URL has been loaded.
        MeTests.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        // "&inapp=1" is added after the query the page address already carries.
        assertEquals(server.url("h5/bind_introduce.html?from=app") + "&inapp=1", shadowOf(web).getLastLoadedUrl());
        assertTrue(page(shadowOf(web).getLastLoadedUrl()).contains("<h1>如何关联孩子</h1>"));

        // Calls shouldOverrideUrlLoading directly, as a tap on the link would. The JSON after
        // "openWebView/" carries the title and url for the new screen.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "dratavia://openWebView/{\"title\":\"绑定步骤\",\"url\":\"" + server.url("h5/steps.html") + "\"}");
        Intent next = shadowOf(howLink).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(server.url("h5/steps.html"), next.getStringExtra("url"));
    }
}
