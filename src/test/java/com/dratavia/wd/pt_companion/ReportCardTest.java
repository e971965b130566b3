/*
 * Tests the report-card screen, which reads cards from the local message database rather than
 * fetching them. open inserts cards for child 20001 plus one for another child, then starts the
 * screen for 20001. More cards arrive through EventBusHelper posts on the topics the push receiver
 * uses. The assertions right after each post expect the adapter to have changed before the post
 * call returns, so no until is used there.
 */
package com.dratavia.wd.pt_companion;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratavia.wd.GlobalApplication;
import com.dratavia.wd.R;
import com.dratavia.wd.db.MessageDBMangaer;
import com.dratavia.wd.db.entity.PushMessageDB;
import com.dratavia.wd.paibot.manage.ui.activity.ResetPasswordRequestActivity;
import com.dratavia.wd.paibot.wallet.ui.activity.WalletActivity;
import com.dratavia.wd.pt_companion.companion.ui.actvity.ReportCardActivity;
import com.dratavia.wd.pt_companion.companion.ui.adapter.ReportCardAdapter;
import com.sunnybear.library.controller.eventbus.EventBusHelper;
import com.sunnybear.library.util.PreferenceUtils;
import com.sunnybear.library.view.PullToRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReportCardTest extends SignedIn {
    /**
     * The JSON body every card renders: a title, one top line, three content lines and a bottom.
     * aCardAndItsScreen checks how the three content lines are split into columns.
     */
    private static final String TEMPLATE = "{\"title\":{\"value\":\"期中成绩单\",\"fontWeight\":\"bold\"},"
            + "\"top\":[{\"value\":\"三年级二班\",\"position\":\"center\"}],"
            + "\"content\":[{\"value\":\"语文 95\"},{\"value\":\"数学 98\"},{\"value\":\"优秀\"}],\"bottom\":{\"value\":\"详情\"}}";

    /** A report card as the push receiver stores it: data_type 1, opening the wallet. */
    private static PushMessageDB card(long pushId, String cid, int releaseTime) {
        // pushId is what the adapter later reports through getPush_id, and what a withdraw event
        // names.
        PushMessageDB card = new PushMessageDB(pushId);
        card.setData_type(1);
        card.setCid(cid);
        card.setRelease_time(releaseTime);
        card.setTemplateContent(TEMPLATE);
        card.setLocation_type("local");
        card.setLocation_action("action_2");
        return card;
    }

    private ReportCardActivity open(int cards) {
        MessageDBMangaer db = GlobalApplication.getDataBaseManager(MessageDBMangaer.class);
        for (int i = 1; i <= cards; i++) {
            // Release times rise with i, so card 1 is the oldest and card n the newest; with 12
            // cards, card 12 has 1500000012.
            db.insert(card(i, "20001", 1500000000 + i));
        }
        // Card 99 belongs to child 20002. The counts of 10 and 12 below therefore also prove that
        // the screen keeps only cards whose cid is 20001.
        db.insert(card(99, "20002", 1500009999));
        // as the home's report button starts it
        return start(ReportCardActivity.class, new Intent().putExtra("bundle_child_info", "20001"));
    }

    /** The user pulls the list down from its top. */
    private static void pull(PullToRefreshLayout layout) {
        // The down event goes through onInterceptTouchEvent so the layout sees the gesture begin.
        // The move and up events then go straight to onTouchEvent, dragging 1000 pixels down from
        // y 0.
        long now = SystemClock.uptimeMillis();
        layout.onInterceptTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        layout.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 0, 1000, 0));
        layout.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 1000, 0));
    }

    /** The child's cards page by page, newest last; pushed cards come and go; leaving clears the dot. */
    @Test
    public void theChildsCards() throws Exception {
        // Raises the child's new-report flag, so the end of the test can see that leaving the
        // screen clears it.
        PreferenceUtils.save("has_new_report_message_20001", true);
        ReportCardActivity cards = open(12);
        ReportCardAdapter adapter = (ReportCardAdapter) ((RecyclerView) cards.findViewById(R.id.rv_content)).getAdapter();
        // The first page holds 10 of the 12 cards. Item 9 being card 12 means that page is the
        // newest ten in ascending order: cards 3 to 12.
        assertEquals(10, adapter.getItemCount());
        assertEquals(12L, (long) adapter.getItem(9).getPush_id());

        pull((PullToRefreshLayout) cards.findViewById(R.id.ptl_refresh));
        // The pull loads the older cards, so all 12 are shown with card 1 first.
        assertEquals(12, adapter.getItemCount());
        assertEquals(1L, (long) adapter.getItem(0).getPush_id());

        EventBusHelper.post(card(13, "20001", 1500000013), "report_message_notice");
        // Card 98 is for child 20002 and is not added, so the count goes from 12 to 13, not 14.
        EventBusHelper.post(card(98, "20002", 1500000013), "report_message_notice");
        assertEquals(13, adapter.getItemCount());
        // as the push receiver posts a withdrawn message
        EventBusHelper.post(5L, "event_message_deletef");
        // Withdrawing push id 5 removes that card: 13 rows become 12.
        assertEquals(12, adapter.getItemCount());

        cards.onBackPressed();
        // The default passed here is true, so reading false proves the stored flag itself was set
        // to false on leaving.
        assertFalse(PreferenceUtils.getValue("has_new_report_message_20001", true));
    }

    /** A card's lines split at the first space (a line without one is all left column); a tap opens its screen. */
    @Test
    public void aCardAndItsScreen() throws Exception {
        ReportCardActivity cards = open(1);
        RecyclerView list = (RecyclerView) cards.findViewById(R.id.rv_content);
        until(() -> list.getChildCount() == 1);
        ViewGroup lines = (ViewGroup) list.getChildAt(0).findViewById(R.id.ll_content_data);
        // The three content lines of TEMPLATE become three line views.
        assertEquals(3, lines.getChildCount());
        assertEquals("数学", ((TextView) lines.getChildAt(1).findViewById(R.id.tv_content_data_left)).getText().toString());
        assertEquals("98", ((TextView) lines.getChildAt(1).findViewById(R.id.tv_content_data_Right)).getText().toString());
        assertEquals("优秀", ((TextView) lines.getChildAt(2).findViewById(R.id.tv_content_data_left)).getText().toString());
        // A line without a space leaves the right column empty.
        assertEquals("", ((TextView) lines.getChildAt(2).findViewById(R.id.tv_content_data_Right)).getText().toString());

        list.getChildAt(0).findViewById(R.id.ll_main).performClick();
        Intent wallet = shadowOf(cards).getNextStartedActivity();
        assertEquals(WalletActivity.class.getName(), wallet.getComponent().getClassName());
        // Location action action_2 opens the wallet, with the card's cid passed as child_uid.
        assertEquals("20001", wallet.getSerializableExtra("child_uid"));
    }

    /** A password-reset card (its request in the custom parameters, as the push stores it): 同意 answers the request. */
    @Test
    public void aResetCardIsAnswered() throws Exception {
        PushMessageDB card = card(1, "20001", (int) (System.currentTimeMillis() / 1000));
        // action_8, with the device id in the custom params, makes the tap open the reset-request
        // screen instead of the wallet.
        card.setLocation_action("action_8");
        card.setCustomParams("{\"child_device_id\":\"pai-xiaoming-01\"}");
        card.setTemplateParam("{\"child_name\":\"小明\"}");
        GlobalApplication.getDataBaseManager(MessageDBMangaer.class).insert(card);
        // Started directly rather than through open, so this card is the only one inserted.
        ReportCardActivity cards = start(ReportCardActivity.class, new Intent().putExtra("bundle_child_info", "20001"));
        RecyclerView list = (RecyclerView) cards.findViewById(R.id.rv_content);
        until(() -> list.getChildCount() == 1);

        list.getChildAt(0).findViewById(R.id.ll_main).performClick();
        // The captured intent is passed through start, so the reset screen gets the card's extras
        // and is closed when the test ends.
        ResetPasswordRequestActivity reset = start(ResetPasswordRequestActivity.class, shadowOf(cards).getNextStartedActivity());
        reset.findViewById(R.id.btn_agree).performClick();
        // The agree click must reach the server, which stores the answer under the device id taken
        // from the custom params.
        until(() -> "accept".equals(server.state.getJSONObject("manage").getJSONObject("reset_requests").getJSONObject("pai-xiaoming-01").getString("status")));
    }
}
