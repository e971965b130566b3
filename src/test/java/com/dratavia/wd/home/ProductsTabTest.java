/*
 * Robolectric tests for the products tab. Each test adds a DrataviaProductsFragment to a bare
 * FragmentActivity and waits until the product list is filled from StandInServer's state. It then
 * clicks into rows and checks the Intents the host starts. Assertions compare the views with the
 * same JSON the server holds in server.state, so editing that state before showTab changes what
 * the tab shows. Waits alternate a 10 ms sleep with draining the main looper. showTab must run
 * before list(), row() or awaitStarted(), because they read the fields it sets.
 */
package com.dratavia.wd.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import com.alibaba.fastjson.JSONArray;
import com.dratavia.standin.StandInServer;
import com.dratavia.wd.GlobalApplication;
import com.dratavia.wd.R;
import com.dratavia.wd.model.StoreProduct;
import com.dratavia.wd.pt_companion.ArticleDetailForActivitiesActivity;
import com.dratavia.wd.pt_store.product.ProductDetailV2Activity;
import com.dratavia.wd.video.YoukuVideoPlayerActivity;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.soloader.SoLoader;
import com.sunnybear.library.util.DensityUtil;
import com.sunnybear.library.view.viewpager.banner.ConvenientBanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;

/** The products tab, hosted as IndexActivity hosts it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GlobalApplication.class)
public class ProductsTabTest {
    /**
     * Started again in setUp for every test. Its state JSON is both what the tab is fed and what
     * the assertions compare against.
     */
    private StandInServer server;
    private FragmentActivity host;
    /**
     * Set by showTab, and null until it runs. list() and row() read their views from here.
     */
    private View tab;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // SoLoader test mode plus setNativeCodeDisabled keep Fresco from loading native libraries,
        // which a plain JVM test run cannot provide.
        SoLoader.setInTestMode();
        Fresco.initialize(RuntimeEnvironment.getApplication(), ImagePipelineConfig.newBuilder(RuntimeEnvironment.getApplication())
                .experiment().setNativeCodeDisabled(true).build());
    }

    @Test
    public void productListFillsTabsInStep() {
        showTab();
        TabLayout tabs = (TabLayout) tab.findViewById(R.id.tab_layout);
        JSONArray products = server.state.getJSONArray("products");
        // The list and the TabLayout each get one entry per product, in the same order, so tab i
        // is titled with product i's name.
        assertEquals(products.size(), list().getAdapter().getItemCount());
        assertEquals(products.size(), tabs.getTabCount());
        for (int i = 0; i < products.size(); i++) {
            assertEquals(products.getJSONObject(i).getString("product_name"), tabs.getTabAt(i).getText());
        }
        // Selecting tab 1 scrolls the list so row 1 sits 10 dp below the list's top edge. settle
        // lets the scroll run before the offset is read.
        tabs.getTabAt(1).select();
        settle();
        assertEquals(DensityUtil.dp2px(host, 10), list().getLayoutManager().findViewByPosition(1).getTop());
    }

    @Test
    public void othersTalkOpensTheArticle() {
        showTab();
        // The banner in row 0 pages through that product's others_talk sayings. The page showing
        // the second saying is found by its text, not by child index.
        ViewPager pager = ((ConvenientBanner) row(0).findViewById(R.id.cb_banner)).getViewPager();
        String saying = server.state.getJSONArray("products").getJSONObject(0).getJSONArray("others_talk").getJSONObject(1).getString("saying");
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (saying.equals(((TextView) pager.getChildAt(i).findViewById(R.id.tv)).getText().toString())) {
                pager.getChildAt(i).performClick();
                break;
            }
        }
        // The click starts the article screen. The expected url fixes id=13 and inapp=1 and leaves
        // only the uid value open.
        Intent article = shadowOf(host).getNextStartedActivity();
        assertEquals(ArticleDetailForActivitiesActivity.class.getName(), article.getComponent().getClassName());
        assertTrue(article.getStringExtra("url").startsWith(server.url("store/product/info?id=13&inapp=1&uid=")));
        // Building the article screen from the same Intent checks that it opens with the
        // right-hand nav button hidden.
        ArticleDetailForActivitiesActivity page = Robolectric.buildActivity(ArticleDetailForActivitiesActivity.class, article).setup().get();
        assertEquals(View.GONE, page.findViewById(R.id.nav_right).getVisibility());
    }

    @Test
    public void videoPlaysAndToBuyOpensTheProduct() {
        showTab();
        // Row 0's play icon starts the player. Building it from that Intent shows which URI its
        // VideoView was given and that playback was started.
        row(0).findViewById(R.id.iv_player).performClick();
        Intent video = shadowOf(host).getNextStartedActivity();
        YoukuVideoPlayerActivity player = Robolectric.buildActivity(YoukuVideoPlayerActivity.class, video).setup().get();
        ShadowVideoView shadowVideo = shadowOf((VideoView) player.findViewById(R.id.vv_video));
        assertEquals(server.url("video/band.mp4"), shadowVideo.getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowVideo.getCurrentVideoState());

        // awaitStarted polls here because the detail screen is started only after the looper has
        // been drained. The product handed over must have id 12.
        player.findViewById(R.id.tv_to_buy).performClick();
        StoreProduct product = (StoreProduct) awaitStarted(ProductDetailV2Activity.class).getSerializableExtra("bundle_product");
        assertEquals("12", product.getId());
    }

    @Test
    public void detailsOpensTheProductsInfoPage() {
        showTab();
        row(0).findViewById(R.id.iv_details).performClick();
        Intent detail = awaitStarted(ProductDetailV2Activity.class);
        // The store status extra is 1 for this product. The WebView's url has inapp and uid first
        // and ends with the product id.
        assertEquals(1, detail.getSerializableExtra("bundle_store_status"));
        ProductDetailV2Activity page = Robolectric.buildActivity(ProductDetailV2Activity.class, detail).setup().get();
        String url = shadowOf((WebView) page.findViewById(R.id.wv_product)).getLastLoadedUrl();
        assertTrue(url.startsWith(server.url("store/product/info?inapp=1&uid=")));
        assertTrue(url.endsWith("&id=12"));
    }

    /** Status 0 opens the page without the product; an info_url without an id is no product. */
    @Test
    public void productStatusDecidesThePage() {
        // Product 2's info_url is set without an id before the tab loads, so its details tap has
        // no product to open.
        server.state.getJSONArray("products").getJSONObject(2).put("info_url", "store/product/info");
        showTab();
        // Row 1 has status 0, so the detail page opens with no product and shows the message
        // asserted here.
        row(1).findViewById(R.id.iv_details).performClick();
        assertEquals("商品已下架", pageMessage(awaitStarted(ProductDetailV2Activity.class)));

        // For row 2, a toast is shown and the page opens with its own message.
        row(2).findViewById(R.id.iv_details).performClick();
        Intent missing = awaitStarted(ProductDetailV2Activity.class);
        assertEquals("获取数据失败，请重新尝试", ShadowToast.getTextOfLatestToast());
        assertEquals("商品不存在", pageMessage(missing));
    }

    /**
     * Builds a fresh host and commits the fragment with commitNow so its view exists at once. It
     * then polls up to 500 rounds, about 5 s of sleeps, until the adapter has items, and settles
     * layout. If the list never fills, the loop simply ends.
     */
    private void showTab() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DrataviaProductsFragment fragment = new DrataviaProductsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        tab = fragment.getView();
        for (int i = 0; i < 500 && list().getAdapter().getItemCount() == 0; i++) {
            waitForServer();
        }
        settle();
    }

    private RecyclerView list() {
        return (RecyclerView) tab.findViewById(R.id.rv_products);
    }

    private View row(int position) {
        // scrollToPosition alone does not bind the row. settle runs the layout pass so
        // findViewHolderForAdapterPosition finds a bound holder.
        list().scrollToPosition(position);
        settle();
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Polls up to 500 rounds for the host's next started activity. getNextStartedActivity removes
     * the Intent from the queue, so each Intent is returned once. The result is checked against
     * the expected screen class.
     */
    private Intent awaitStarted(Class<?> screen) {
        Intent intent = null;
        for (int i = 0; i < 500 && intent == null; i++) {
            waitForServer();
            intent = shadowOf(host).getNextStartedActivity();
        }
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Builds the detail page from the Intent, asserts the Intent carries no product, and returns
     * the page's load-state message.
     */
    private String pageMessage(Intent detail) {
        ProductDetailV2Activity page = Robolectric.buildActivity(ProductDetailV2Activity.class, detail).setup().get();
        assertNull(detail.getSerializableExtra("bundle_product"));
        return ((TextView) page.findViewById(R.id.load_state_message)).getText().toString();
    }

    private static void waitForServer() {
        // Sleeping 10 ms gives work off the main thread time to post back, and idle() then runs
        // everything queued on the main looper. An interruption is rethrown unchecked, so callers
        // need no throws clause.
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void settle() {
        // Advances the main looper's clock by 100 ms, running delayed posts such as scroll and
        // layout callbacks without any real sleep.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
