/*
 * Seeds MessageDBMangaer with PushMessageDB rows, opens MessageActivity, and checks paging,
 * routing by location type and action, read state, the notice tab and deletes posted as events.
 * store writes an unread message whose release time equals its id, and the list shows higher ids
 * first: position 0 holds id 12 in one test and id 2 in the other. layout gives the RecyclerView
 * fixed bounds. tap scrolls first and lays out after, so a view holder exists for the tapped
 * position. Each test signs in before it fetches the database manager.
 */
package com.dratavia.wd.pt_me.message;

import static com.dratavia.wd.pt_me.MeTests.signIn;
import static com.dratavia.wd.pt_me.MeTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dratavia.wd.GlobalApplication;
import com.dratavia.wd.R;
import com.dratavia.wd.bracelet.ui.MyPaibandActivity;
import com.dratavia.wd.db.MessageDBMangaer;
import com.dratavia.wd.db.entity.PushMessageDB;
import com.dratavia.wd.paibot.wallet.ui.activity.WalletRequestActivity;
import com.dratavia.wd.pt_companion.energy.ui.activity.EnergyListActivity;
import com.dratavia.wd.webview.BaseWebViewActivity;
import com.sunnybear.library.controller.eventbus.EventBusHelper;
import com.sunnybear.library.view.recycler.LoadMoreRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The message centre: stored requests page by page, their unread state, routes, notices and deletes. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
    private MessageDBMangaer db;

    /**
     * showLocation selects the tab: 2 puts a message among requests, 3 among notices. Every
     * message carries cid 20001, uid 10001 and goods_appid 1101, which the routes pass on.
     */
    private void store(long id, int showLocation, String locationType, String action) {
        PushMessageDB message = new PushMessageDB(id);
        message.setShow_location(showLocation);
        message.setData_type(2);
        message.setGoods_id(7);
        message.setCid("20001");
        message.setUid("10001");
        message.setGoods_appid(1101);
        message.setLocation_type(locationType);
        message.setLocation_action(action);
        // With the release time equal to the id, the order follows the id: among ids 1 to 12, id
        // 12 is the newest.
        message.setRelease_time((int) id);
        message.setStatus("unread");
        db.insert(message);
    }

    private static void layout(View view) {
        // Exact 480x800 specs give the list bounds, so it can bind view holders for visible
        // positions.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    private void tap(RecyclerView list, int position) {
        list.scrollToPosition(position);
        layout(list);
        // findViewHolderForAdapterPosition returns null for a position not laid out, hence the
        // scroll and layout first.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void requestsPagedRoutedAndReadThenNoticesAndDeletes() throws Exception {
        signIn();
        db = GlobalApplication.getDataBaseManager(MessageDBMangaer.class);
        // Eleven web requests plus the local one below make 12 requests, more than the first page
        // of 10.
        for (long id = 1; id <= 11; id++) {
            store(id, 2, "h5", "http://store.example/req/" + id);
        }
        store(12, 2, "local", "action_1");
        // Id 100 is the only message with location 3, so it appears only on the notice tab, not
        // among the 12 requests.
        store(100, 3, "h5", "http://store.example/notice");
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        LoadMoreRecyclerView list = (LoadMoreRecyclerView) messages.findViewById(R.id.rv_messages);
        MessageAdapter adapter = (MessageAdapter) list.getAdapter();
        waitFor(() -> adapter.getItems().size() == 10);
        assertEquals(View.VISIBLE, messages.findViewById(R.id.iv_request).getVisibility());

        list.scrollToPosition(adapter.getItemCount() - 1);
        layout(list);
        // Scrolling to the last item and reporting an idle scroll state triggers load-more. The
        // second page adds the remaining 2, making 12.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitFor(() -> adapter.getItems().size() == 12);

        // the newest, a local action, opens its screen; a web one opens its page, and reads as read
        tap(list, 0);
        // Id 12, with local action_1, opens WalletRequestActivity and passes the message's cid as
        // child_uid.
        Intent wallet = shadowOf(messages).getNextStartedActivity();
        assertEquals(WalletRequestActivity.class.getName(), wallet.getComponent().getClassName());
        assertEquals("20001", wallet.getStringExtra("child_uid"));
        tap(list, 1);
        Intent page = shadowOf(messages).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("url");
        // The stored URL of id 11 gets inapp=1 appended first, then query parameters for
        // goods_appid and cid.
        assertTrue(url, url.startsWith("http://store.example/req/11?inapp=1") && url.contains("goods_appid=1101") && url.contains("cid=20001"));
        assertEquals("read", db.getMessageById(11L).getStatus());

        // rl_notify switches the list to the notice tab, which holds only id 100.
        messages.findViewById(R.id.rl_notify).performClick();
        waitFor(() -> adapter.getItems().size() == 1);
        // notices read as read once shown a moment
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The unread count for location 3 drops to 0 only after the 600 ms idle above.
        assertEquals(0, db.getUnreadMessageCount(3));

        EventBusHelper.post(100L, "event_message_deletef");
        // No wait is needed: the post reaches the subscriber on this thread, and the item leaves
        // the adapter at once.
        assertEquals(0, adapter.getItems().size());
    }

    @Test
    public void bandAndEnergyRequestsOpenTheirScreensFromTheMessageCentre() throws Exception {
        signIn();
        db = GlobalApplication.getDataBaseManager(MessageDBMangaer.class);
        // Id 2 (action_12) is newer and sits at position 0, so position 0 opens the band screen
        // and position 1 (action_15) the energy list.
        store(1, 2, "local", "action_15");
        store(2, 2, "local", "action_12");
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        LoadMoreRecyclerView list = (LoadMoreRecyclerView) messages.findViewById(R.id.rv_messages);
        waitFor(() -> ((MessageAdapter) list.getAdapter()).getItems().size() == 2);

        tap(list, 0);
        // The band screen is started for a result, so it is read from the for-result queue;
        // getNextStartedActivity would not return it.
        Intent band = shadowOf(messages).getNextStartedActivityForResult().intent;
        assertEquals(MyPaibandActivity.class.getName(), band.getComponent().getClassName());
        assertEquals("20001", band.getStringExtra("cid"));
        tap(list, 1);
        Intent energy = shadowOf(messages).getNextStartedActivity();
        assertEquals(EnergyListActivity.class.getName(), energy.getComponent().getClassName());
        assertEquals("20001", energy.getStringExtra("child_uid"));
    }
}
