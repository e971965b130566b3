/*
 * Checks how the child picker orders its children and marks the current one, and that a tap posts
 * the picked id on the event bus and closes the screen. The test object itself subscribes to the
 * picker's tag and records the id it receives in picked.
 */
package com.dratavia.wd.pt_companion;

import android.content.Intent;
import android.widget.GridView;

import com.dratavia.wd.R;
import com.dratavia.wd.account.AccountHelper;
import com.dratavia.wd.model.ChildInfo;
import com.dratavia.wd.pt_companion.children.ui.ChildrenListActivity;
import com.sunnybear.library.controller.eventbus.EventBusHelper;
import com.sunnybear.library.controller.eventbus.Subcriber;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChildrenListTest extends SignedIn {
    /**
     * Null until onChildPicked runs, which needs EventBusHelper.register(this) first.
     */
    private String picked;

    /**
     * The tag must equal the one the picker posts with, or picked stays null.
     */
    @Subcriber(tag = "event_children_selected_child")
    public void onChildPicked(String cid) {
        picked = cid;
    }

    private GridView open() throws InterruptedException {
        GridView children = (GridView) start(ChildrenListActivity.class, new Intent()).findViewById(R.id.gv_children);
        // Two children: 20001, plus 20002 once applyFor has run.
        until(() -> children.getAdapter().getCount() == 2);
        return children;
    }

    /** The current child comes first and marked; a tap makes another child the current one and closes. */
    @Test
    public void aTapPicksTheChild() throws Exception {
        applyFor("20002");
        AccountHelper.saveCurrentChildId("20002");
        // Registered before the screen opens, so the post made on tap is not missed.
        EventBusHelper.register(this);
        GridView children = open();
        ChildInfo first = (ChildInfo) children.getAdapter().getItem(0);
        assertEquals("20002", first.getCid());
        assertTrue(first.isSelected());

        // With 20002 moved to the front, item 1 is 20001.
        shadowOf(children).performItemClick(1);
        assertEquals("20001", picked);
        assertTrue(((ChildrenListActivity) children.getContext()).isFinishing());
    }

    /** With no current child among them, the children show as they came, none marked. */
    @Test
    public void noCurrentChildLeavesTheOrder() throws Exception {
        applyFor("20002");
        // An empty id matches no child, so nothing is moved or marked.
        AccountHelper.saveCurrentChildId("");
        GridView children = open();
        for (int i = 0; i < 2; i++) {
            assertFalse(((ChildInfo) children.getAdapter().getItem(i)).isSelected());
        }
        assertEquals("20001", ((ChildInfo) children.getAdapter().getItem(0)).getCid());
    }
}
