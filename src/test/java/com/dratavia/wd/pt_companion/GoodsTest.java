/*
 * Covers the product screens for child 20001: the grid of products to activate, the robot's detail
 * page with its menu and tools, and unbinding the band. The detail helper starts the product page
 * with the extras the home's product cell sends and waits for its main view. For theBandUnbinds,
 * the test object subscribes to the unbind event and records in unbound that it arrived.
 */
package com.dratavia.wd.pt_companion;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dratavia.wd.R;
import com.dratavia.wd.base.SelectDialog;
import com.dratavia.wd.guidance.ui.GuidanceActivateActivity;
import com.dratavia.wd.paibot.schedule.ui.activity.ScheduleActivity;
import com.dratavia.wd.pt_companion.goodsmanagement.model.bean.GoodsListBean;
import com.dratavia.wd.pt_companion.goodsmanagement.ui.activity.GoodsActivationActivity;
import com.dratavia.wd.pt_companion.goodsmanagement.ui.activity.GoodsInfoActivity;
import com.dratavia.wd.pt_discovery.ProducArticleListActivity;
import com.dratavia.wd.qrcode.ui.QRActivity;
import com.dratavia.wd.webview.BaseWebViewActivity;
import com.sunnybear.library.controller.eventbus.EventBusHelper;
import com.sunnybear.library.controller.eventbus.Subcriber;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsTest extends SignedIn {
    /**
     * Stays false unless EventBusHelper.register(this) ran before the event was posted.
     */
    private boolean unbound;

    /**
     * The tag must match the one posted when the band is unbound.
     */
    @Subcriber(tag = "event_remove_binding")
    public void onUnbound(String any) {
        unbound = true;
    }

    /** As the home's product cell starts it. */
    private GoodsInfoActivity detail(String goodsId, String appid) throws InterruptedException {
        GoodsInfoActivity detail = start(GoodsInfoActivity.class, new Intent().putExtra("cid", "20001")
                .putExtra("goods_id", goodsId).putExtra("goods_appid", appid).putExtra("bundle_goods_name", "产品"));
        // The main view becomes visible only once the page has loaded, so the checks wait for it.
        until(() -> detail.findViewById(R.id.ll_main).getVisibility() == View.VISIBLE);
        return detail;
    }

    /** The products to activate, by kind; a product opens its activation guide. */
    @Test
    public void productsToActivate() throws Exception {
        // as the home's activate cell starts it
        GoodsActivationActivity activation = start(GoodsActivationActivity.class,
                new Intent().putExtra("cid", "20001").putExtra("type", "unactivated"));
        RecyclerView grid = (RecyclerView) activation.findViewById(R.id.lrv_recycler);
        // the band under its kind, the picture books under theirs; the active robot is not offered
        until(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 4 && grid.getChildCount() == 4);
        // On the grid, a header spans 2 columns and a product cell 1.
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) grid.getLayoutManager()).getSpanSizeLookup();
        assertEquals(2, spans.getSpanSize(0));
        assertEquals(1, spans.getSpanSize(1));
        assertEquals("智能硬件", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        // The click goes to fl_main inside the cell; cell 1 is the band, product 301.
        grid.getChildAt(1).findViewById(R.id.fl_main).performClick();
        Intent guide = shadowOf(activation).getNextStartedActivity();
        assertEquals(GuidanceActivateActivity.class.getName(), guide.getComponent().getClassName());
        // The guide gets the whole product bean as a Serializable extra, not only its id.
        assertEquals("301", ((GoodsListBean.GoodsInfoBean) guide.getSerializableExtra("bundle_activation")).getGoods_id());
        assertEquals("20001", guide.getStringExtra("cid"));
    }

    /** The robot: its page, menu and tools; assist login scans a code. A product with no action has none. */
    @Test
    public void theRobotsDetail() throws Exception {
        GoodsInfoActivity robot = detail("302", "1101");
        assertEquals("拍机器人", ((TextView) robot.findViewById(R.id.nav_main)).getText().toString());
        String banner = shadowOf((WebView) robot.findViewById(R.id.wv_content)).getLastLoadedUrl();
        // The banner address starts with the robot's page on the server and carries the product
        // and child as parameters.
        assertTrue(banner.startsWith(server.url("h5/companion?page=robot&inapp=1&")));
        assertTrue(banner.contains("&goods_appid=1101") && banner.contains("&cid=20001"));
        assertEquals(View.VISIBLE, robot.findViewById(R.id.rl_tools2).getVisibility());
        assertEquals("日程", ((TextView) robot.findViewById(R.id.tv_tab_2)).getText().toString());
        robot.findViewById(R.id.rl_tools2).performClick();
        Intent schedule = shadowOf(robot).getNextStartedActivity();
        assertEquals(ScheduleActivity.class.getName(), schedule.getComponent().getClassName());
        // The child id is read back as a Serializable; the value is a String.
        assertEquals("20001", schedule.getSerializableExtra("child_uid"));

        RecyclerView menu = (RecyclerView) robot.findViewById(R.id.brv_function);
        // Two menu entries: the first opens a web page for this product, the second the article
        // list with menu_index "3".
        until(() -> menu.getChildCount() == 2);
        menu.getChildAt(0).performClick();
        Intent page = shadowOf(robot).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").contains("&goods_appid=1101"));
        menu.getChildAt(1).performClick();
        Intent articles = shadowOf(robot).getNextStartedActivity();
        assertEquals(ProducArticleListActivity.class.getName(), articles.getComponent().getClassName());
        assertEquals("3", articles.getStringExtra("menu_index"));

        robot.findViewById(R.id.nav_right).performClick();
        Intent scan = shadowOf(robot).getNextStartedActivity();
        assertEquals(QRActivity.class.getName(), scan.getComponent().getClassName());
        // The robot's right nav button opens the scanner in assist-login mode: scanType 102 with
        // type_help_login set.
        assertEquals(102, scan.getIntExtra("scanType", 0));
        assertTrue(scan.getBooleanExtra("type_help_login", false));

        GoodsInfoActivity books = detail("303", "3001");
        books.findViewById(R.id.nav_right).performClick();
        // Product 303 (appid 3001) starts nothing from its right nav button, so the queue is empty
        // and null comes back.
        assertNull(shadowOf(books).getNextStartedActivity());
    }

    /** The band unbinds after asking; the page closes once the server has unbound it. */
    @Test
    public void theBandUnbinds() throws Exception {
        // 301 is added to the child's activations, so the band shows as activated.
        server.state.getJSONObject("activations").getJSONArray("20001").add("301");
        // Registered before the unbind, so the event sets unbound.
        EventBusHelper.register(this);
        GoodsInfoActivity band = detail("301", "8012");
        band.findViewById(R.id.nav_right).performClick();
        SelectDialog ask = (SelectDialog) ShadowDialog.getLatestDialog();
        // tv_first is the dialog's confirming choice.
        ask.tv_first.performClick();
        // Waits for both the bus event and the page closing.
        until(() -> unbound && band.isFinishing());
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, band.findViewById(R.id.load_state_view).getVisibility());
        // 301 must be gone from the server's activations once unbinding succeeds.
        assertFalse(server.state.getJSONObject("activations").getJSONArray("20001").contains("301"));
    }
}
