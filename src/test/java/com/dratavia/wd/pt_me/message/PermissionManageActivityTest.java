/*
 * Builds an action_10 MessageDetail from user 10003 about child 20001 and starts
 * PermissionManageActivity with it through ManageTestBase. It then checks the agree and refuse
 * answers against the bind record that bindOf reads from the server state. open returns only after
 * the screen's loading dialog has closed, so each test acts on a loaded screen.
 */
package com.dratavia.wd.pt_me.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import com.dratavia.wd.R;
import com.dratavia.wd.model.MessageDetail;
import com.dratavia.wd.paibot.manage.ManageTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A grandmother's request to manage 小明 (action_10 message), answered by his father, the manager. */
@RunWith(RobolectricTestRunner.class)
public class PermissionManageActivityTest extends ManageTestBase {

    private PermissionManageActivity open() throws Exception {
        MessageDetail message = new MessageDetail();
        message.cid = "20001";
        message.uid = "10003";
        message.goods_name = "Paibot";
        message.content = "小明奶奶请求管理小明";
        message.status = "unread";
        message.location_action = "action_10";
        Bundle extras = new Bundle();
        // The message reaches the screen as a Serializable extra under "message".
        extras.putSerializable("message", message);
        PermissionManageActivity screen = start(PermissionManageActivity.class, extras);
        // The screen's first request shows a dialog; waiting for it to close means that request
        // has finished.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        return screen;
    }

    @Test
    public void agreeLetsTheParentInAndCloses() throws Exception {
        PermissionManageActivity screen = open();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_select_panel).getVisibility());

        screen.findViewById(R.id.btn_agree).performClick();
        // Agreeing finishes the screen only after the server answers, so the test waits for it.
        await(screen::isFinishing);

        assertTrue(screen.isFinishing());
        // After agreeing, the 10003 bind on 20001 carries authorize "1".
        assertEquals("1", bindOf("20001", "10003").getString("authorize"));
    }

    @Test
    public void refusingAnAnsweredRequestShowsTheServerMessageAndStays() throws Exception {
        PermissionManageActivity screen = open();
        // Marks the request granted after the screen has loaded, so the refuse call meets an
        // already answered request and the server rejects it.
        bindOf("20001", "10003").put("authorize", "1");

        screen.findViewById(R.id.btn_refuse).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("没有该申请", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The bind record still exists: a refused refusal removes nothing.
        assertTrue(bindOf("20001", "10003") != null);
    }
}
