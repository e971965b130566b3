/*
 * Hosts DrataviaFindFragment in a bare FragmentActivity backed by StandInServer. showTab gives it
 * a fixed time budget to load banners and tags. The first test taps both banner pages and three
 * entries and checks each started intent. The second opens the first banner's article and uses its
 * share popup. next taps an entry, idles the main looper and takes the started intent.
 */
package com.dratavia.wd.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dratavia.standin.StandInServer;
import com.dratavia.wd.R;
import com.dratavia.wd.bracelet.ui.MyPaibandActivity;
import com.dratavia.wd.model.ResourceBannerAndTag;
import com.dratavia.wd.pt_companion.ArticleDetailForActivitiesActivity;
import com.dratavia.wd.pt_discovery.WonderfulActivity;
import com.dratavia.wd.pt_discovery.ui.ShakeActivity;
import com.sunnybear.library.view.viewpager.banner.ConvenientBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The discover tab (hosted in a plain FragmentActivity until IndexActivity holds it). */
@RunWith(RobolectricTestRunner.class)
public class DrataviaFindFragmentTest {

    /** A tap on an entry (taps are debounced until the main looper runs again). */
    private static Intent next(FragmentActivity host, int entry) {
        host.findViewById(entry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the queued intent, so each call sees a new one. It returns null if the tap started
        // nothing.
        return shadowOf(host).getNextStartedActivity();
    }

    /** The tab with the stand-in's banners and tags in. */
    private static FragmentActivity showTab() throws Exception {
        // The server must run before the fragment sends its requests.
        StandInServer.start();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment before the loop below starts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DrataviaFindFragment()).commitNow();
        // Ten rounds, each advancing the looper clock 100 ms and sleeping 20 ms of real time so
        // background responses can post. That is 1 s of looper time in total, with no check that
        // loading has finished.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return host;
    }

    @Test
    public void bannersAndEntriesOpenTheirScreens() throws Exception {
        FragmentActivity host = showTab();
        ConvenientBanner banner = host.findViewById(R.id.cb_banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // pages: the first banner (opens link_url), then its neighbour, the second (opens location)
        ViewGroup pages = banner.getViewPager();
        // Page 0 is the first banner.
        pages.getChildAt(0).performClick();
        Intent article = shadowOf(host).getNextStartedActivity();
        assertEquals(ArticleDetailForActivitiesActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("亲子共读月", article.getStringExtra("title"));
        // The address must contain id=r1 directly followed by inapp=1, and service_id=31 somewhere
        // after it.
        assertTrue(article.getStringExtra("url").matches(".*/discovery/article\\?id=r1&inapp=1&.*service_id=31.*"));
        pages.getChildAt(1).performClick();
        assertTrue(shadowOf(host).getNextStartedActivity().getStringExtra("url").contains("id=r2&inapp=1"));

        Intent wonderful = next(host, R.id.si_wonderful);
        assertEquals(WonderfulActivity.class.getName(), wonderful.getComponent().getClassName());
        // The entry passes all 3 tags from the server's response.
        assertEquals(3, ((ResourceBannerAndTag) wonderful.getSerializableExtra("bundle_resourcetag_list")).getTag().size());
        assertEquals(ShakeActivity.class.getName(), next(host, R.id.si_shark).getComponent().getClassName());
        Intent band = next(host, R.id.si_test_0);
        assertEquals(MyPaibandActivity.class.getName(), band.getComponent().getClassName());
        assertEquals("6083968", band.getStringExtra("cid"));
    }

    /** A banner's article shares itself: the share SDKs' stand-ins report "not installed"; copy link takes its link. */
    @Test
    public void bannerArticleSharesItsLink() throws Exception {
        FragmentActivity host = showTab();
        ((ConvenientBanner) host.findViewById(R.id.cb_banner)).getViewPager().getChildAt(0).performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        ArticleDetailForActivitiesActivity article = Robolectric.buildActivity(ArticleDetailForActivitiesActivity.class, opened).setup().get();
        View share = article.findViewById(R.id.nav_right);
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        // The popup is taken from the application shadow, so it is found even though the article
        // opened it.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The collection item is hidden in this popup.
        assertEquals(View.GONE, popup.getContentView().findViewById(R.id.share_collection).getVisibility());
        popup.getContentView().findViewById(R.id.share_qq_friend).performClick();
        // Sharing fails with this toast when the client is not installed.
        assertEquals("分享失败，请先安装客户端", ShadowToast.getTextOfLatestToast());

        // The second tap reuses the popup found after the first tap.
        share.performClick();
        popup.getContentView().findViewById(R.id.share_copy_url).performClick();
        // Copy link puts the article's url extra on the clipboard.
        assertEquals(opened.getStringExtra("url"), ((ClipboardManager) article.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
    }
}
