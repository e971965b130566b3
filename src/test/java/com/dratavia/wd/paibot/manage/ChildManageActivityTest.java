/*
 * Robolectric tests for ChildManageActivity, started directly with a BindChild for child 20001 and
 * a service id. nav_right opens a popup: its first choice clears the child's stored articles for
 * that service, and its second unbinds the child after a confirm dialog. Tapping the child info
 * opens ModifyChildInfoActivity for a result. The edit test drives both screens, so the saved name
 * shows up on the still-open manage screen.
 */
package com.dratavia.wd.paibot.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dratavia.wd.GlobalApplication;
import com.dratavia.wd.R;
import com.dratavia.wd.db.CompanionDBManager;
import com.dratavia.wd.model.ChildInfo;
import com.dratavia.wd.paibot.manage.model.bean.BindChild;
import com.dratavia.wd.paibot.manage.ui.activity.ChildManageActivity;
import com.dratavia.wd.paibot.manage.ui.activity.ModifyChildInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Managing a bound child (nothing in the app opens it: started with the extras it reads). */
@RunWith(RobolectricTestRunner.class)
public class ChildManageActivityTest extends ManageTestBase {

    private static ChildManageActivity open() {
        BindChild child = new BindChild();
        child.setChildid("20001");
        child.setNick_name("小明");
        child.setBind("1");
        BindChild.ChildInfo info = new BindChild.ChildInfo();
        info.setAvatar("xiaoming");
        info.setUsername("xiaoming");
        info.setGender("1");
        info.setBirthday("1420070400");
        child.setChild_info(info);
        Bundle extras = new Bundle();
        extras.putSerializable("bundle_bind_child", child);
        // The service id picks which stored articles belong to this child. The clearing test seeds
        // and checks the same id.
        extras.putString("mServiceId", "svc-story");
        return start(ChildManageActivity.class, extras);
    }

    /** The edit screen gets the child as it reads it, and the saved name comes back here. */
    @Test
    public void editedProfileComesBack() throws Exception {
        ChildManageActivity screen = open();
        assertEquals("xiaoming", ((TextView) screen.findViewById(R.id.tv_account)).getText().toString());
        screen.findViewById(R.id.ll_child_info).performClick();
        // The edit screen is started for a result. The ChildInfo it receives must carry the cid
        // and relationship_id asserted next.
        Intent edit = shadowOf(screen).getNextStartedActivityForResult().intent;
        ChildInfo sent = (ChildInfo) edit.getSerializableExtra("bundle_child_info");
        assertEquals("20001", sent.getCid());
        assertEquals("1", sent.getRelationship_id());

        ModifyChildInfoActivity editor = Robolectric.buildActivity(ModifyChildInfoActivity.class, edit).setup().get();
        // A filled height field shows the editor has finished loading the child before the
        // nickname is replaced.
        await(() -> ((TextView) editor.findViewById(R.id.tv_height)).length() > 0);
        ((TextView) editor.findViewById(R.id.et_nickname)).setText("明明");
        editor.findViewById(R.id.nav_right).performClick();
        await(editor::isFinishing);
        // Saving finishes the editor, and the new name appears on the manage screen without
        // rebuilding it.
        assertEquals("明明", ((TextView) screen.findViewById(R.id.tv_child_name)).getText().toString());
    }

    @Test
    public void clearingContentDropsTheStoredArticles() {
        CompanionDBManager articles = GlobalApplication.getDataBaseManager(CompanionDBManager.class);
        // One finished download for svc-story is stored before the screen opens, so clearing has
        // something to remove.
        articles.insertFinishDownload("svc-story", "a1", "1500000000", "[]", System.currentTimeMillis());
        ChildManageActivity screen = open();
        screen.findViewById(R.id.nav_right).performClick();
        // The first popup choice clears the articles with no server wait and closes the screen, so
        // both checks follow at once.
        clickInLatestPopup(R.id.select_first);
        assertTrue(articles.getDownloadArticles("svc-story").isEmpty());
        assertTrue(screen.isFinishing());
    }

    /** The manager's unbind unbinds the whole family. */
    @Test
    public void managerUnbindsTheChild() throws Exception {
        ChildManageActivity screen = open();
        screen.findViewById(R.id.nav_right).performClick();
        // Unbind takes the popup's second choice plus a confirm. The result code tells the caller
        // the child is gone, and both parent binds for 20001 must be removed.
        clickInLatestPopup(R.id.select_second);
        ShadowDialog.getLatestDialog().findViewById(R.id.select_first).performClick();
        await(screen::isFinishing);
        assertEquals(ChildManageActivity.CANCEL_BIND_RESULT, shadowOf(screen).getResultCode());
        assertNull(bindOf("20001", "10001"));
        assertNull(bindOf("20001", "10002"));
    }
}
