/*
 * Drives the child ability screens. The first test seeds an unread count in preferences, opens the
 * ability list the way a push route does, and checks the badge, its clearing on tap, and the
 * extras handed to the log screen. The second test starts the log screen with those same extras
 * and checks the total in its header, paging to the end, and the description dialog.
 */
package com.dratavia.wd.pt_companion;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dratavia.wd.R;
import com.dratavia.wd.pt_companion.ability.ui.activity.AbilityDetailActivity;
import com.dratavia.wd.pt_companion.ability.ui.activity.ChildAbilityActivity;
import com.dratavia.wd.util.PreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AbilityTest extends SignedIn {

    /** A child's abilities with their unread counts; a tap clears the count and opens that ability's log. */
    @Test
    public void anAbilityOpensItsLog() throws Exception {
        // An unread count of 2 for ability "1" of child 20001, which the first row's badge should
        // show.
        PreferencesHelper.saveChildAbilityLog("20001", "1", 2);
        // as the push route action_11 starts it
        ChildAbilityActivity abilities = start(ChildAbilityActivity.class, new Intent().putExtra("cid", "20001"));
        RecyclerView list = (RecyclerView) abilities.findViewById(R.id.rv_abilities);
        // Waits for the laid-out row views as well as the items, since findViewById on getChildAt
        // needs bound rows.
        until(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        TextView badge = (TextView) list.getChildAt(0).findViewById(R.id.tv_number);
        assertEquals("2", badge.getText().toString());

        // A single tap has to both reset the stored count to 0 and start the log screen.
        list.getChildAt(0).performClick();
        assertEquals(0, PreferencesHelper.getChildAbilityLog("20001", "1"));
        Intent opened = shadowOf(abilities).getNextStartedActivity();
        assertEquals(AbilityDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The extra names checked here are the ones the second test passes to the log screen.
        assertEquals("20001", opened.getStringExtra("childId"));
        assertEquals("1", opened.getStringExtra("abilityId"));
        assertEquals("语言表达", opened.getStringExtra("title"));
    }

    /** The log: the ability's total, pages appended as the list reaches its end, and its description. */
    @Test
    public void theLogPagesOnAndDescribesTheAbility() throws Exception {
        AbilityDetailActivity detail = start(AbilityDetailActivity.class, new Intent()
                .putExtra("childId", "20001").putExtra("abilityId", "1")
                .putExtra("title", "语言表达").putExtra("intro", "孩子说、讲、读的本领"));
        assertEquals("语言表达", ((TextView) detail.findViewById(R.id.nav_main)).getText().toString());
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.rv_ability);
        // header, five lines of page 1, footer
        until(() -> list.getAdapter().getItemCount() == 7);
        list.scrollToPosition(0);
        // The header has to be laid out before its total can be read.
        until(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("13", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_sum)).getText().toString());

        // The first reach loads page 2, which adds one line (7 items become 8).
        reachEnd(list);
        until(() -> list.getAdapter().getItemCount() == 8);
        // The second reach finds no more lines, so the footer changes its text while the count
        // stays at 8.
        reachEnd(list);
        until(() -> "没有更多了".equals(footer(list)));
        assertEquals(8, list.getAdapter().getItemCount());

        // The right nav button shows the intro extra in a dialog.
        detail.findViewById(R.id.nav_right).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("孩子说、讲、读的本领", ((TextView) dialog.findViewById(R.id.tv_des)).getText().toString());
    }
}
