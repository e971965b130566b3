/*
 * Fills a MessageDBMangaer with twelve unread location-2 messages (release times 1001 to 1012),
 * one location-3 message and one location-1 message. It then checks paging, the unread counts
 * after marking some messages read, and deletion. Pages are ordered by release time, so a higher
 * id here means a newer message.
 */
package com.dratavia.wd.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dratavia.wd.db.entity.PushMessageDB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The message screen's reads: request (2) and notice (3) pages, newest first, and unread counts. */
@RunWith(RobolectricTestRunner.class)
public class MessageDBMangaerTest {

    private MessageDBMangaer db;

    private void push(long id, int showLocation, int releaseTime) {
        // Each stored message starts unread with the same data type and cid; only id, location and
        // release time vary.
        PushMessageDB message = new PushMessageDB(id);
        message.setShow_location(showLocation);
        message.setData_type(1);
        message.setCid("42");
        message.setRelease_time(releaseTime);
        message.setStatus("unread");
        db.insert(message);
    }

    @Before
    public void setUp() {
        db = new MessageDBMangaer(RuntimeEnvironment.getApplication());
        for (int i = 1; i <= 12; i++) {
            push(i, 2, 1000 + i);
        }
        push(100, 3, 5000);
        push(200, 1, 6000);
    }

    @Test
    public void pagesHoldTenNewestFirstUntilAnEmptyOne() {
        List<PushMessageDB> first = db.getMessageByPage(2, 0);
        assertEquals(10, first.size());
        assertEquals(12L, (long) first.get(0).getPush_id());
        // Ten per page from newest: ids 12 down to 3, leaving 2 and 1 for the second page.
        assertEquals(3L, (long) first.get(9).getPush_id());
        List<PushMessageDB> second = db.getMessageByPage(2, 1);
        assertEquals(2, second.size());
        assertEquals(1L, (long) second.get(1).getPush_id());
        assertTrue(db.getMessageByPage(2, 2).isEmpty());
        assertEquals(1, db.getMessageByPage(3, 0).size());
    }

    @Test
    public void readMessagesLeaveTheUnreadCounts() {
        assertEquals(12, db.getUnreadMessageCount(2));
        assertEquals(1, db.getUnreadMessageCount(3));
        // 12 + 1 = 13, so the location-1 message is not in the total.
        assertEquals(13, db.getAllUnreadMessageCount());

        // as MessageInteractorImpl.updateMessageStatus marks them
        List<PushMessageDB> read = new ArrayList<>();
        for (long id : new long[]{12, 11, 100}) {
            PushMessageDB message = db.getMessageById(id);
            message.setStatus("read");
            read.add(message);
        }
        // updateList writes all three changed statuses back in one call.
        db.updateList(read);

        assertEquals(10, db.getUnreadMessageCount(2));
        assertEquals(0, db.getUnreadMessageCount(3));
        assertEquals(10, db.getAllUnreadMessageCount());
        // Read messages stay in the pages; only their status changes.
        assertEquals("read", db.getMessageByPage(2, 0).get(0).getStatus());
    }

    @Test
    public void aDeletedPushIsGone() {
        assertTrue(db.deleteByKey(12L));
        // A second delete of the same key finds nothing and reports false.
        assertFalse(db.deleteByKey(12L));
        assertEquals(11, db.getUnreadMessageCount(2));
        assertEquals(11L, (long) db.getMessageByPage(2, 0).get(0).getPush_id());
    }
}
