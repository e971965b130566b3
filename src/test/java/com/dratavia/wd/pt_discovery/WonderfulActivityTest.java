package com.dratavia.wd.pt_discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.dratavia.standin.StandInServer;
import com.dratavia.wd.R;
import com.dratavia.wd.api.DisCoveryApi;
import com.dratavia.wd.model.ResourceBannerAndTag;
import com.dratavia.wd.pt_companion.ArticleDetailForActivitiesActivity;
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

    /** Opened as the discover tab opens it, with the tags of discovery/resource/top. */
    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        Context ctx = RuntimeEnvironment.getApplication();
        String top = OkHttpRequestHelper.getOkHttpClient().newCall(DisCoveryApi.getResouceTop()).execute().body().string();
        Intent intent = new Intent(ctx, WonderfulActivity.class).putExtra(WonderfulActivity.BUNDLE_RESOURCETAG_LIST,
                JSON.parseObject(top).getObject("data", ResourceBannerAndTag.class));
        activity = Robolectric.buildActivity(WonderfulActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.rv_discovery);
        run();
    }

    private static void run() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** The article page opened by the intent the last screen started. */
    private static String openedArticle(android.app.Activity from) {
        Intent article = shadowOf(from).getNextStartedActivity();
        assertEquals(ArticleDetailForActivitiesActivity.class.getName(), article.getComponent().getClassName());
        ArticleDetailForActivitiesActivity page = Robolectric.buildActivity(ArticleDetailForActivitiesActivity.class, article).setup().get();
        String url = shadowOf((WebView) page.findViewById(R.id.wv_article)).getLastLoadedUrl();
        assertEquals(article.getStringExtra("url"), url);
        return url;
    }

    @Test
    public void listPagesAndOpensArticle() throws Exception {
        // the top article, the hot-tag row, the first page of ten, the footer
        assertEquals(13, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        String url = openedArticle(activity);
        assertTrue(url, url.contains("discovery/article?id=r2&inapp=1&uid=&token=&appid=1001") && url.contains("service_id=32"));

        list.smoothScrollToPosition(12);
        run();
        assertEquals(14, list.getAdapter().getItemCount());
    }

    @Test
    public void hotTagOpensCampaignOrLabelList() throws Exception {
        RecyclerView tags = (RecyclerView) ((ViewGroup) list.findViewHolderForAdapterPosition(1).itemView).getChildAt(0);
        tags.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent campaign = shadowOf(activity).getNextStartedActivity();
        assertEquals(CampaignActivity.class.getName(), campaign.getComponent().getClassName());
        assertEquals("活动", campaign.getStringExtra("bundle_discovry_resource_tag_id_title"));

        tags.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent label = shadowOf(activity).getNextStartedActivity();
        assertEquals(LabelActivity.class.getName(), label.getComponent().getClassName());
        LabelActivity labelList = Robolectric.buildActivity(LabelActivity.class, label).setup().get();
        run();
        assertEquals("故事", ((NavigationBar) labelList.findViewById(R.id.navigation_bar)).getMainView().getText().toString());
        RecyclerView resources = labelList.findViewById(R.id.rv_label);
        assertEquals(4, resources.getAdapter().getItemCount());
        resources.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(openedArticle(labelList).contains("id=r3"));
    }
}
