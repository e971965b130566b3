/*
 * Robolectric tests for BindParentListActivity, which lists the parents bound to the child whose
 * uid arrives as child_uid. open() waits for either rows or a toast, so the same helper serves
 * both the normal list and the refusal case. Row actions go through dialogs or inline buttons.
 * After a row count or a view changes, each test checks the server side through bindOf. The row
 * helpers use findViewHolderForAdapterPosition, which needs the row to be laid out.
 */
package com.dratavia.wd.paibot.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dratavia.wd.R;
import com.dratavia.wd.paibot.manage.ui.activity.BindParentListActivity;
import com.dratavia.wd.retrofit.api.BaseApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A child's parents, as its manager opens them from the companion tab. */
@RunWith(RobolectricTestRunner.class)
public class BindParentListActivityTest extends ManageTestBase {

    private BindParentListActivity open(String cid) throws InterruptedException {
        Bundle extras = new Bundle();
        extras.putString("child_uid", cid);
        BindParentListActivity screen = start(BindParentListActivity.class, extras);
        // Either condition ends the wait: rows for a child the user belongs to, or a toast when
        // the server refuses.
        await(() -> count(screen) > 0 || ShadowToast.getTextOfLatestToast() != null);
        return screen;
    }

    private static RecyclerView list(BindParentListActivity screen) {
        return (RecyclerView) screen.findViewById(R.id.rv_parent);
    }

    private static int count(BindParentListActivity screen) {
        return list(screen).getAdapter().getItemCount();
    }

    private static TextView name(BindParentListActivity screen, int row) {
        return (TextView) list(screen).findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_parent_name);
    }

    private static View request(BindParentListActivity screen, int row) {
        // The inline accept and refuse area of a row. Its visibility shows whether the row is
        // still a pending request.
        return list(screen).findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.ll_request);
    }

    private static void click(BindParentListActivity screen, int row, int id) {
        list(screen).findViewHolderForAdapterPosition(row).itemView.findViewById(id).performClick();
    }

    /** The manager first, then the family, then a request; removing a member, accepting the request. */
    @Test
    public void managerRemovesAMemberAndAcceptsARequest() throws Exception {
        BindParentListActivity screen = open("20001");
        // Child 20001 has three rows: the current user labelled 我 first, then the other family
        // member, then the pending request.
        assertEquals(3, count(screen));
        assertEquals("我", name(screen, 0).getText().toString());
        assertEquals("小明妈妈", name(screen, 1).getText().toString());
        assertEquals("小明奶奶", name(screen, 2).getText().toString());

        // The more icon on row 1 opens a dialog whose first option removes that member. After the
        // removal, the request moves up from row 2 to row 1.
        click(screen, 1, R.id.iv_more);
        ShadowDialog.getLatestDialog().findViewById(R.id.select_first).performClick();
        await(() -> count(screen) == 2);
        assertNull(bindOf("20001", "10002"));

        // Accepting is confirmed in a dialog. Success shows as the request area hiding, and the
        // bind's authorize value becomes 1.
        click(screen, 1, R.id.tv_request_yes);
        ShadowDialog.getLatestDialog().findViewById(R.id.select_first).performClick();
        await(() -> request(screen, 1).getVisibility() == View.GONE);
        assertEquals("1", bindOf("20001", "10003").getString("authorize"));
        assertEquals(View.GONE, request(screen, 1).getVisibility());
        assertEquals("小明奶奶", name(screen, 1).getText().toString());
    }

    @Test
    public void refusingARequestDropsIt() throws Exception {
        BindParentListActivity screen = open("20001");
        // Refusing is not confirmed in a dialog: the row goes and the bind record for 10003 is
        // deleted.
        click(screen, 2, R.id.tv_request_no);
        await(() -> count(screen) == 2);
        assertNull(bindOf("20001", "10003"));
    }

    /** The share window's copy choice copies the child's share page. */
    @Test
    public void shareCopiesTheChildsPage() throws Exception {
        BindParentListActivity screen = open("20001");
        // nav_right opens the share popup. The copied text is the share page with the child's id
        // and nick name as its query.
        screen.findViewById(R.id.nav_right).performClick();
        clickInLatestPopup(R.id.share_copy_url);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(BaseApi.Url.HTML_SHARE_QR + "?cid=20001&nick_name=小明", clipboard.getText().toString());
    }

    /** A child the parent is not a member of: the server's refusal, and the retry view. */
    @Test
    public void refusedListShowsTheMessage() throws Exception {
        // Child 20002 is not one of the user's. The server's message is toasted and the load-state
        // view stays visible for a retry.
        BindParentListActivity screen = open("20002");
        assertEquals("您不是该孩子的家庭成员", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.load_state_view).getVisibility());
    }
}
