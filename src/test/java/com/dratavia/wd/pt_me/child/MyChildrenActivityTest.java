/*
 * Drives MyChildrenActivity under Robolectric against a signed-in StandInServer whose state is a
 * JSON tree that the tests both edit and read. Each test opens the screen with an intent through
 * open, which waits for the grid to load, then taps parts of cells as the adapter builds them. It
 * then checks the next started activity, the latest dialog or toast, and the server's binds. A
 * delete always takes the same steps: nav_right first, then the QR part of a cell, then
 * select_first in the dialog, then a wait for the toast. Results handed to other screens are
 * checked through EventBusHelper posts and subscribers.
 */
package com.dratavia.wd.pt_me.child;

import static com.dratavia.wd.pt_me.MeTests.signIn;
import static com.dratavia.wd.pt_me.MeTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.standin.StandInServer;
import com.dratavia.wd.R;
import com.dratavia.wd.guidance.ui.ChooseAddWayActivity;
import com.dratavia.wd.model.ChildInfo;
import com.dratavia.wd.paibot.manage.ui.activity.ChildQRCodeActivity;
import com.dratavia.wd.paibot.manage.ui.activity.ModifyChildInfoActivity;
import com.dratavia.wd.pt_companion.goodsmanagement.ui.activity.GoodsActivationActivity;
import com.dratavia.wd.qrcode.ui.QRActivity;
import com.sunnybear.library.controller.eventbus.EventBusHelper;
import com.sunnybear.library.controller.eventbus.Subcriber;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My children: the bound children, and adding, editing, showing the code of and deleting one. */
@RunWith(RobolectricTestRunner.class)
public class MyChildrenActivityTest {
    /**
     * The server returned by signIn; its state JSON is changed before a screen opens and inspected
     * after a delete.
     */
    private StandInServer server;
    private MyChildrenActivity children;
    private GridView grid;

    @Before
    public void setUp() throws Exception {
        server = signIn();
    }

    private void open(Intent intent) throws Exception {
        // setup() takes the activity through create, start and resume, so its views and first load
        // are under way when this returns.
        children = Robolectric.buildActivity(MyChildrenActivity.class, intent).setup().get();
        grid = (GridView) children.findViewById(R.id.gv_children_list);
        // The list loads asynchronously, so this waits for more than one cell. With one bound
        // child that means the child plus the add tile.
        waitFor(() -> grid.getAdapter().getCount() > 1);
    }

    /** A tap on a part of a grid cell, as the adapter sets it up. */
    private void tap(int position, int part) {
        ListAdapter adapter = grid.getAdapter();
        // A null convertView makes the adapter build a new cell for that position, so the click
        // reaches whatever listener the adapter attaches there.
        adapter.getView(position, null, grid).findViewById(part).performClick();
    }

    private String next() {
        // Each call takes the next start off the shadow's queue, so consecutive calls see
        // successive starts in order.
        return shadowOf(children).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void addEditCodeAndDelete() throws Exception {
        open(new Intent().putExtra("type", "type_mychild"));
        // 小明 (bound) and the add tile
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("小明", ((ChildInfo) grid.getAdapter().getItem(0)).getNick_name());

        // Position 1 is the add tile here. Its intent is used to build the add-way chooser, so
        // both of the chooser's options can be checked.
        tap(1, R.id.layout_child);
        Intent add = shadowOf(children).getNextStartedActivity();
        ChooseAddWayActivity ways = Robolectric.buildActivity(ChooseAddWayActivity.class, add).setup().get();
        ways.findViewById(R.id.tv_scan_child).performClick();
        Intent scan = shadowOf(ways).getNextStartedActivity();
        assertEquals(QRActivity.class.getName(), scan.getComponent().getClassName());
        // A default of 0 lets a missing scanType extra fail the check instead of passing by
        // chance.
        assertEquals(QRActivity.SCAN_CHILD, scan.getIntExtra("scanType", 0));
        ways.findViewById(R.id.tv_create_child).performClick();
        assertEquals(GoodsActivationActivity.class.getName(), shadowOf(ways).getNextStartedActivity().getComponent().getClassName());

        tap(0, R.id.iv_child_icon);
        assertEquals(ModifyChildInfoActivity.class.getName(), next());
        tap(0, R.id.layout_child_QR_code);
        assertEquals(ChildQRCodeActivity.class.getName(), next());

        // After nav_right, the same QR part that opened ChildQRCodeActivity above opens a delete
        // dialog instead.
        children.findViewById(R.id.nav_right).performClick();
        tap(0, R.id.layout_child_QR_code);
        // select_first confirms the delete; the wait below covers the asynchronous server call.
        ShadowDialog.getLatestDialog().findViewById(R.id.select_first).performClick();
        waitFor(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast()));
        // With its only child deleted, the grid shows no cells at all, not even the add tile.
        assertEquals(0, grid.getAdapter().getCount());
        // Searches the serialized binds array for the quoted uid, so any remaining bind of child
        // 20001 fails the check.
        assertFalse(server.state.getJSONObject("manage").getJSONArray("binds").toJSONString().contains("\"20001\""));
    }

    /**
     * Records the cid posted under the selected-child tag. cid stays null until a post arrives, so
     * the empty string asserted below proves a post carrying no child.
     */
    public static class Selected {
        String cid;

        @Subcriber(tag = "event_children_selected_child")
        public void onSelected(String cid) {
            this.cid = cid;
        }
    }

    /** With no child selected, 小红 is deleted in manage mode: going back hands no child back, not the deleted one. */
    @Test
    public void goingBackAfterADeleteHandsBackNoDeletedChild() throws Exception {
        // Adds a second bind, child 20002 under parent 10001, so the grid holds two children
        // before the add tile.
        server.state.getJSONObject("manage").getJSONArray("binds").add(new JSONObject()
                .fluentPut("child_uid", "20002").fluentPut("parent_uid", "10001").fluentPut("bind", "0")
                .fluentPut("authorize", "1").fluentPut("relationship", "1"));
        open(new Intent().putExtra("type", "type_mychild"));
        assertEquals("小红", ((ChildInfo) grid.getAdapter().getItem(1)).getNick_name());

        children.findViewById(R.id.nav_right).performClick();
        tap(1, R.id.layout_child_QR_code);
        ShadowDialog.getLatestDialog().findViewById(R.id.select_first).performClick();
        waitFor(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast()));
        Selected selected = new Selected();
        // The subscriber is registered only around onBackPressed, so it captures only what going
        // back posts.
        EventBusHelper.register(selected);
        children.onBackPressed();
        EventBusHelper.unregister(selected);
        assertEquals("", selected.cid);
    }

    @Test
    public void anEditedChildReloadsTheListWhenStartedWithoutType() throws Exception {
        open(new Intent());
        // The name changes in the server state after the list has loaded, so only a reload can
        // show it.
        server.state.getJSONObject("manage").getJSONObject("children").getJSONObject("20001").put("nick_name", "明明");
        // Posts the child's uid under the modify-success tag; with no type extra, this should make
        // the screen fetch the list again.
        EventBusHelper.post("20001", MyChildrenActivity.EVENT_MODIFY_CHILD_SUCCESS);
        waitFor(() -> "明明".equals(((ChildInfo) grid.getAdapter().getItem(0)).getNick_name()));
    }
}
