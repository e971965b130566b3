/*
 * Drives the product article list through Robolectric against the server that SignedIn starts and
 * signs into. open builds the intent the list screen reads, and start launches it and closes it
 * after the test. Each test then polls with until, because the server's replies reach the screen
 * only as the main looper is run.
 */
package com.dratavia.wd.pt_companion;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dratavia.wd.R;
import com.dratavia.wd.pt_discovery.ProducArticleListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductArticlesTest extends SignedIn {

    /** As a product's local menu opens it. */
    private ProducArticleListActivity open(String menuIndex) {
        // product_id 302 and menu_index decide what the server answers: menu 3 has two articles
        // and menu 4 has none, as the tests below assert.
        return start(ProducArticleListActivity.class, new Intent().putExtra("product_id", "302")
                .putExtra("menu_index", menuIndex).putExtra("product_name", "拍机器人"));
    }

    /** A menu's articles; a tap opens the article's page with its service id. */
    @Test
    public void aMenuListsItsArticles() throws Exception {
        ProducArticleListActivity articles = open("3");
        RecyclerView list = (RecyclerView) articles.findViewById(R.id.rv_article);
        // Both counts must reach 2. The adapter fills when the reply arrives, but row views exist
        // only after layout, and getChildAt(1) needs the second row to be there.
        until(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        list.getChildAt(1).performClick();
        // getNextStartedActivity only returns the intent, so the article screen itself is never
        // set up here.
        Intent opened = shadowOf(articles).getNextStartedActivity();
        assertEquals(ArticleDetailForActivitiesActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("怎样和机器人对话", opened.getStringExtra("title"));
        // The prefix is built with server.url, so the check holds whatever address the server was
        // given.
        assertTrue(opened.getStringExtra("url").startsWith(server.url("h5/companion?page=article502&inapp=1&")));
        assertTrue(opened.getStringExtra("url").contains("&service_id=9"));
    }

    /** A menu without articles says so. */
    @Test
    public void aMenuWithoutArticles() throws Exception {
        ProducArticleListActivity articles = open("4");
        until(() -> articles.findViewById(R.id.rl_no_article).getVisibility() == View.VISIBLE);
    }
}
