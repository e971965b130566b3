/*
 * Tests the discovery list and the screens its rows open. setUp fetches the resource-top reply
 * itself and passes its data as the extra the list reads, then runs the looper for one second so
 * the first page loads. Taps are checked through the intents they start. openedArticle builds the
 * article screen from such an intent and confirms its WebView loaded the url it was handed.
 * Scrolling is driven with smoothScrollToPosition followed by run, which loads further pages and
 * takes the sticky tag row out of the list and back.
 */
package com.dratavia.wd.pt_discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.dratavia.standin.StandInServer;
import com.dratavia.wd.R;
import com.dratavia.wd.api.DisCoveryApi;
import com.dratavia.wd.model.ResourceBannerAndTag;
import com.dratavia.wd.pt_companion.ArticleDetailForActivitiesActivity;
import com.dratavia.wd.start.browse.PictrueBrowseActivity;
import com.dratavia.wd.widgets.NavigationBar;
import com.sunnybear.library.model.http.OkHttpRequestHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The "wonderful" list: paged resources, the hot tags' lists, and the article page they open. */
@RunWith(RobolectricTestRunner.class)
public class WonderfulActivityTest {
    private WonderfulActivity activity;
    private RecyclerView list;
    /**
     * Kept so the tests can build picture urls with the server's own address.
     */
    private StandInServer server;

    /** Opened as the discover tab opens it, with the tags of discovery/resource/top. */
    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        Context ctx = RuntimeEnvironment.getApplication();
        // Fetched synchronously, so the tag data is ready before the activity is built.
        String top = OkHttpRequestHelper.getOkHttpClient().newCall(DisCoveryApi.getResouceTop()).execute().body().string();
        Intent intent = new Intent(ctx, WonderfulActivity.class).putExtra(WonderfulActivity.BUNDLE_RESOURCETAG_LIST,
                JSON.parseObject(top).getObject("data", ResourceBannerAndTag.class));
        activity = Robolectric.buildActivity(WonderfulActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.rv_discovery);
        run();
    }

    private static void run() throws InterruptedException {
        // Ten 100 ms steps with 20 ms real sleeps: one second of looper time, with room for
        // replies from other threads.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** The article page opened by the intent the last screen started; it loads the url it is handed. */
    private static ArticleDetailForActivitiesActivity openedArticle(android.app.Activity from) {
        Intent article = shadowOf(from).getNextStartedActivity();
        assertEquals(ArticleDetailForActivitiesActivity.class.getName(), article.getComponent().getClassName());
        ArticleDetailForActivitiesActivity page = Robolectric.buildActivity(ArticleDetailForActivitiesActivity.class, article).setup().get();
        // The loaded url must equal the url extra exactly.
        assertEquals(article.getStringExtra("url"), shadowOf(web(page)).getLastLoadedUrl());
        return page;
    }

    private static WebView web(android.app.Activity page) {
        return (WebView) page.findViewById(R.id.wv_web);
    }

    @Test
    public void listPagesAndOpensArticle() throws Exception {
        // the top article, the hot-tag row, the first page of ten, the footer
        assertEquals(13, list.getAdapter().getItemCount());
        // Position 2 is the first resource of the page, after the top article at 0 and the hot-tag
        // row at 1.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        ArticleDetailForActivitiesActivity article = openedArticle(activity);
        String url = shadowOf(web(article)).getLastLoadedUrl();
        // No session is saved in this class, and the url still carries its uid and token
        // parameters with empty values.
        assertTrue(url, url.contains("discovery/article?id=r2&inapp=1&uid=&token=&appid=1001") && url.contains("service_id=32"));
        // a picture tapped in the article opens the picture browser on it
        shadowOf(web(article)).getWebViewClient().shouldOverrideUrlLoading(web(article),
                "dratavia://viewPics/{\"pics\":[\"" + server.url("p/1.png") + "\",\"" + server.url("p/2.png") + "\"],\"index\":1}");
        // The custom-scheme url carries JSON with two picture urls and index 1. The web client
        // starts the picture browser with it instead of loading it as a page.
        Intent pictures = shadowOf(article).getNextStartedActivity();
        // The pager opens on the index from that JSON, the second picture.
        assertEquals(1, ((ViewPager) Robolectric.buildActivity(PictrueBrowseActivity.class, pictures).setup().get()
                .findViewById(R.id.vp_pictures)).getCurrentItem());

        list.smoothScrollToPosition(12);
        run();
        // Scrolling to the footer at position 12 loads the next page; here it adds one item,
        // taking the count from 13 to 14.
        assertEquals(14, list.getAdapter().getItemCount());
    }

    /** The tag row, made sticky while the list scrolls down, is back in the list at the top. */
    @Test
    public void hotTagOpensCampaignOrLabelList() throws Exception {
        // Scrolls to the end and back to the top twice, so the tag row is made sticky and returned
        // to the list before its tags are tapped.
        for (int i = 0; i < 2; i++) {
            list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
            run();
            list.smoothScrollToPosition(0);
            run();
        }
        // The hot-tag row at position 1 is a ViewGroup whose first child is the tags' own
        // RecyclerView.
        RecyclerView tags = (RecyclerView) ((ViewGroup) list.findViewHolderForAdapterPosition(1).itemView).getChildAt(0);
        tags.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent campaign = shadowOf(activity).getNextStartedActivity();
        assertEquals(CampaignActivity.class.getName(), campaign.getComponent().getClassName());
        // The first tag opens the campaign list, passing the tag's title.
        assertEquals("活动", campaign.getStringExtra("bundle_discovry_resource_tag_id_title"));

        tags.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent label = shadowOf(activity).getNextStartedActivity();
        assertEquals(LabelActivity.class.getName(), label.getComponent().getClassName());
        // The label screen is built from the second tag's intent and run, so its resources load
        // from the server.
        LabelActivity labelList = Robolectric.buildActivity(LabelActivity.class, label).setup().get();
        run();
        assertEquals("故事", ((NavigationBar) labelList.findViewById(R.id.navigation_bar)).getMainView().getText().toString());
        RecyclerView resources = labelList.findViewById(R.id.rv_label);
        assertEquals(4, resources.getAdapter().getItemCount());
        resources.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The first resource under that label opens the article with id r3.
        assertTrue(shadowOf(web(openedArticle(labelList))).getLastLoadedUrl().contains("id=r3"));
    }
}
