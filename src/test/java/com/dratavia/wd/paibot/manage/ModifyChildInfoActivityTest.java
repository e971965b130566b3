/*
 * Opens ModifyChildInfoActivity with a cached child's ChildInfo and waits for the profile it
 * loads. The tests then edit it: a new nickname, an album picture, or a child with no gender. A
 * save sends the profile to the server, finishes the screen and posts event_modify_child_success
 * with the child's uid. The tests check the server's children, binds and files. For refused saves
 * they check that the screen stays open and that leaving asks first.
 */
package com.dratavia.wd.paibot.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.wd.R;
import com.dratavia.wd.model.ChildInfo;
import com.dratavia.wd.paibot.manage.ui.activity.ModifyChildInfoActivity;
import com.sunnybear.library.controller.eventbus.EventBusHelper;
import com.sunnybear.library.controller.eventbus.Subcriber;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Editing a child's profile, as "my children" opens it. */
@RunWith(RobolectricTestRunner.class)
public class ModifyChildInfoActivityTest extends ManageTestBase {

    /**
     * Subscriber for the save event. The event bus calls onSaved with the saved child's uid, which
     * the test then compares.
     */
    public static class Saved {
        String cid;

        @Subcriber(tag = "event_modify_child_success")
        public void onSaved(String cid) {
            this.cid = cid;
        }
    }

    /**
     * The ChildInfo goes in as the "bundle_child_info" extra. It carries no height or weight, so a
     * filled height field shows the loaded profile has arrived.
     */
    private ModifyChildInfoActivity open(ChildInfo child) throws InterruptedException {
        Bundle extras = new Bundle();
        extras.putSerializable("bundle_child_info", child);
        ModifyChildInfoActivity screen = start(ModifyChildInfoActivity.class, extras);
        // A toast also ends the wait, so a failed load stops waiting early instead of using the
        // whole budget.
        await(() -> !text(screen, R.id.tv_height).isEmpty() || ShadowToast.getTextOfLatestToast() != null);
        return screen;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private JSONObject xiaomingOnServer() {
        return manage.getJSONObject("children").getJSONObject("20001");
    }

    @Test
    public void renamedChildIsSavedAndAnnounced() throws Exception {
        ModifyChildInfoActivity screen = open(xiaoming());
        // Height and weight come from the server's profile with units added. Gender "1" from the
        // ChildInfo shows as male.
        assertEquals("120cm", text(screen, R.id.tv_height));
        assertEquals("25kg", text(screen, R.id.tv_weight));
        assertEquals("男", text(screen, R.id.tv_sex));
        // Save stays disabled until something is changed.
        assertFalse(screen.findViewById(R.id.nav_right).isEnabled());

        ((TextView) screen.findViewById(R.id.et_nickname)).setText("明明");
        assertTrue(screen.findViewById(R.id.nav_right).isEnabled());
        Saved saved = new Saved();
        // Registered only around this save, so only the event from this save is recorded.
        EventBusHelper.register(saved);
        screen.findViewById(R.id.nav_right).performClick();
        await(screen::isFinishing);
        EventBusHelper.unregister(saved);

        assertEquals("20001", saved.cid);
        assertEquals("明明", xiaomingOnServer().getString("nick_name"));
        // The height goes back without its unit, "120" rather than "120cm". The bind's
        // relationship stays "1", as the ChildInfo gave it.
        assertEquals("120", xiaomingOnServer().getString("height"));
        assertEquals("1", bindOf("20001", "10001").getString("relationship"));
    }

    /** A picture from the album: checked by its SHA-1, uploaded with a token, then saved as the avatar. */
    @Test
    public void albumPictureBecomesTheAvatar() throws Exception {
        ModifyChildInfoActivity screen = open(xiaoming());
        pickFromAlbum(screen);
        // Choosing the picture alone enables save once its upload is done; by then the server
        // holds exactly one file.
        await(() -> screen.findViewById(R.id.nav_right).isEnabled());
        assertEquals(1, manage.getJSONObject("files").size());

        screen.findViewById(R.id.nav_right).performClick();
        await(screen::isFinishing);
        // The only key in "files" is the uploaded picture's hash, and the saved avatar must equal
        // it.
        String hash = manage.getJSONObject("files").keySet().iterator().next();
        assertEquals(hash, xiaomingOnServer().getString("avatar"));
    }

    /** A child whose gender was never set opens with no sex chosen, and saving asks for it. */
    @Test
    public void unknownGenderMustBeChosenBeforeSaving() throws Exception {
        ChildInfo child = xiaoming();
        // An empty gender leaves the sex field blank when the screen opens.
        child.setGender("");
        ModifyChildInfoActivity screen = open(child);
        assertEquals("", text(screen, R.id.tv_sex));

        ((TextView) screen.findViewById(R.id.et_nickname)).setText("明明");
        // The new nickname enables save, but saving with no sex chosen shows a toast and keeps the
        // screen open.
        screen.findViewById(R.id.nav_right).performClick();
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    /** A save the form refuses leaves the edits unsaved, so leaving still asks whether to save them. */
    @Test
    public void refusedSaveStillAsksBeforeLeaving() throws Exception {
        ChildInfo child = xiaoming();
        child.setGender("");
        ModifyChildInfoActivity screen = open(child);
        ((TextView) screen.findViewById(R.id.et_nickname)).setText("明明");
        screen.findViewById(R.id.nav_right).performClick();
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());

        // onBackPressed neither finishes the screen nor drops the edits. The latest dialog is the
        // one about the unsaved changes.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
