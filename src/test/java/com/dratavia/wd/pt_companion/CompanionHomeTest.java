/*
 * Puts CompanionFragment, the home tab, into a bare FragmentActivity after saving the current
 * child, then checks its views and the screens it starts. The server's seeded state is shaped per
 * test: with applyFor, 20002 is awaiting approval and 20003 has no manager, while removing the
 * parent's binds leaves no child at all. open must run first, because it sets host and home, which
 * every helper reads. started consumes the next started intent, so the tests call it in the order
 * screens were started. dialogMessage waits for a showing AlertDialog and reads its message.
 */
package com.dratavia.wd.pt_companion;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.wd.R;
import com.dratavia.wd.account.AccountHelper;
import com.dratavia.wd.guidance.ui.GuidanceLinkActivity;
import com.dratavia.wd.paibot.manage.ui.activity.BindParentListActivity;
import com.dratavia.wd.paibot.manage.ui.activity.ChildQRCodeActivity;
import com.dratavia.wd.pt_companion.children.ui.ChildrenListActivity;
import com.dratavia.wd.pt_companion.companion.ui.actvity.ReportCardActivity;
import com.dratavia.wd.pt_companion.companion.ui.fragment.CompanionFragment;
import com.dratavia.wd.pt_companion.goodsmanagement.ui.activity.GoodsActivationActivity;
import com.dratavia.wd.pt_companion.goodsmanagement.ui.activity.GoodsInfoActivity;
import com.dratavia.wd.qrcode.ui.QRActivity;
import com.sunnybear.library.util.PreferenceUtils;
import com.sunnybear.library.view.image.ImageDraweeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.dratavia.wd.guidance.SignedInTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CompanionHomeTest extends SignedIn {
    /**
     * Set by open; the activity whose started intents the tests read.
     */
    private FragmentActivity host;
    /**
     * The window's root view, so lookups reach every view in the window, not only the fragment's
     * own layout.
     */
    private View home;

    /** The home tab in a plain activity, as IndexActivity holds it. */
    private void open(String currentChild) {
        // Saved before the fragment is added, so the home starts on this child.
        AccountHelper.saveCurrentChildId(currentChild);
        host = start(FragmentActivity.class, new Intent());
        // commitNow adds the fragment at once, so its views can be looked up on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CompanionFragment()).commitNow();
        home = host.findViewById(R.id.rv_products).getRootView();
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private RecyclerView productsShown(int rows) throws InterruptedException {
        RecyclerView products = (RecyclerView) home.findViewById(R.id.rv_products);
        // Waits for the adapter, the item count and the bound row views, so getChildAt(i) is safe
        // for every row below rows.
        until(() -> products.getAdapter() != null && products.getAdapter().getItemCount() == rows && products.getChildCount() == rows);
        return products;
    }

    private Intent started(Class<?> screen) {
        // The next line compares class names and fails if another screen was started first.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private String dialogMessage() throws InterruptedException {
        // the screen's own dialog, not the loading one
        until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** A bound child: name, picture, charts, active products with the activate cell, the report card's dot. */
    @Test
    public void aBoundChildsHome() throws Exception {
        // The key holds child id 20001; true is expected to make the report card's dot visible.
        PreferenceUtils.save("has_new_report_message_20001", true);
        open("20001");
        // placeholder row, the robot, the activate cell
        RecyclerView products = productsShown(3);
        assertEquals("小明", text(R.id.tv_nickname));
        ImageDraweeView avatar = (ImageDraweeView) home.findViewById(R.id.iv_child_icon);
        until(() -> avatar.getHierarchy().hasImage());
        // The image controller's text has to contain the server's picture address for this child.
        assertTrue(String.valueOf(avatar.getController()).contains("uri=" + server.url("file/xiaoming")));
        ViewPager charts = (ViewPager) home.findViewById(R.id.view_pager);
        assertEquals(2, charts.getAdapter().getCount());
        assertTrue(page(shadowOf((WebView) charts.getChildAt(0)).getLastLoadedUrl()).contains("<h1>小明的成长曲线</h1>"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_result_dot).getVisibility());

        // The tap goes to ll_content inside the row, not to the row itself.
        products.getChildAt(1).findViewById(R.id.ll_content).performClick();
        Intent detail = started(GoodsInfoActivity.class);
        assertEquals("302", detail.getStringExtra("goods_id"));
        assertEquals("1101", detail.getStringExtra("goods_appid"));
        assertEquals("20001", detail.getStringExtra("cid"));
        products.getChildAt(2).findViewById(R.id.ll_content).performClick();
        assertEquals("unactivated", started(GoodsActivationActivity.class).getStringExtra("type"));
        home.findViewById(R.id.iv_result_list).performClick();
        // The report card gets the child's id under bundle_child_info.
        assertEquals("20001", started(ReportCardActivity.class).getStringExtra("bundle_child_info"));
    }

    /** The menu: scan any code, the child's parents, the child's QR card. */
    @Test
    public void theMenu() throws Exception {
        open("20001");
        productsShown(3);
        // Parallel arrays: menu entry i must open screens[i].
        int[] entries = {R.id.tv_qr, R.id.tv_parent_center, R.id.tv_kid_code};
        Class<?>[] screens = {QRActivity.class, BindParentListActivity.class, ChildQRCodeActivity.class};
        for (int i = 0; i < entries.length; i++) {
            // The menu is opened again each round, because choosing an entry dismisses it, as
            // checked below.
            home.findViewById(R.id.iv_menu).performClick();
            PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            menu.getContentView().findViewById(entries[i]).performClick();
            Intent intent = started(screens[i]);
            if (i == 0) {
                // Only the scan entry is checked for scanType 100 and the child id.
                assertEquals(100, intent.getIntExtra("scanType", 0));
                assertEquals("20001", intent.getStringExtra("cid"));
            }
            assertEquals(false, menu.isShowing());
            until(() -> true);
        }
    }

    /** A child awaiting the manager's answer: the waiting panel; urging notifies, giving up withdraws. */
    @Test
    public void aChildAwaitingApproval() throws Exception {
        applyFor("20002");
        open("20002");
        until(() -> home.findViewById(R.id.rl_content_waiting).getVisibility() == View.VISIBLE);
        assertEquals("正在等待孩子的妈妈通过您的权限申请", text(R.id.tv_waiting_role));

        home.findViewById(R.id.tv_urge).performClick();
        assertEquals("请求已发送,请耐心等待", dialogMessage());
        // Urging adds a notice for 20002 to the server's apply_notices.
        assertEquals("20002", server.state.getJSONArray("apply_notices").getJSONObject(0).getString("child_uid"));

        home.findViewById(R.id.tv_give_up_apply).performClick();
        // Giving up brings the home back to the bound child 20001, with its three rows, and saves
        // it as current.
        productsShown(3);
        assertEquals("小明", text(R.id.tv_nickname));
        assertEquals("20001", AccountHelper.getCurrentChildId());
    }

    /** A child without a manager: urging offers to become its manager; taking it shows the child's home. */
    @Test
    public void aChildWithoutManager() throws Exception {
        applyFor("20003");
        open("20003");
        until(() -> home.findViewById(R.id.rl_content_waiting).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.tv_urge).performClick();
        assertEquals("孩子的管理员狠心的抛弃了TA,是否要成为孩子的超级管理员?", dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // the placeholder row and the activate cell
        productsShown(2);
        assertEquals("小刚", text(R.id.tv_nickname));
        assertEquals(View.GONE, home.findViewById(R.id.rl_content_waiting).getVisibility());
        JSONObject bind = null;
        // If several binds carry 20003, the last one wins; the accepted one must have bind "1".
        for (Object b : server.state.getJSONObject("manage").getJSONArray("binds")) {
            if ("20003".equals(((JSONObject) b).getString("child_uid"))) bind = (JSONObject) b;
        }
        assertEquals("1", bind.getString("bind"));
    }

    /** The avatar opens the child switcher; the child picked there becomes the home's child. */
    @Test
    public void switchingChildren() throws Exception {
        applyFor("20002");
        open("20001");
        productsShown(3);
        home.findViewById(R.id.iv_child_icon).performClick();
        // The picker is started with the intent the home sent, so it gets the same extras.
        ChildrenListActivity switcher = start(ChildrenListActivity.class, started(ChildrenListActivity.class));
        GridView children = (GridView) switcher.findViewById(R.id.gv_children);
        until(() -> children.getAdapter().getCount() == 2);
        // 20001 is current and listed first, so item 1 is 20002.
        shadowOf(children).performItemClick(1);
        // Both must hold: 20002 is only applied for, so its home shows the waiting panel.
        until(() -> "小红".equals(text(R.id.tv_nickname)) && home.findViewById(R.id.rl_content_waiting).getVisibility() == View.VISIBLE);
        assertEquals("20002", AccountHelper.getCurrentChildId());
    }

    /** No child yet: the guide to link one opens; a scanned child before the list came is no harm. */
    @Test
    public void noChildYet() throws Exception {
        // Every bind whose parent is 10001 is removed, leaving the parent with no child.
        server.state.getJSONObject("manage").getJSONArray("binds").removeIf(b -> "10001".equals(((JSONObject) b).getString("parent_uid")));
        open("");
        // A scanned child is posted before the child list has arrived; the guide must still open.
        com.sunnybear.library.controller.eventbus.EventBusHelper.post("20001", "event_trans_scan_child");
        // peek leaves the intent queued for started to check.
        until(() -> shadowOf(host).peekNextStartedActivity() != null);
        started(GuidanceLinkActivity.class);
    }
}
