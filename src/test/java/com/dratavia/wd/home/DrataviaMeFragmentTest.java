/*
 * Hosts DrataviaMeFragment in a bare FragmentActivity and checks it in both account states. Signed
 * in, it shows the nickname and the unread dot, its entries open their screens, and logging out
 * from SettingActivity resets the header and session. Signed out, entries go to LoginActivity
 * carrying the target screen, which opens after signing in. dotShown reads SettingItem's private
 * flag by reflection.
 */
package com.dratavia.wd.home;

import static com.dratavia.wd.pt_me.MeTests.signIn;
import static com.dratavia.wd.pt_me.MeTests.signInOnLoginScreen;
import static com.dratavia.wd.pt_me.MeTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.dratavia.standin.StandInServer;
import com.dratavia.wd.GlobalApplication;
import com.dratavia.wd.R;
import com.dratavia.wd.account.AccountHelper;
import com.dratavia.wd.db.MessageDBMangaer;
import com.dratavia.wd.db.entity.PushMessageDB;
import com.dratavia.wd.pt_me.message.MessageActivity;
import com.dratavia.wd.pt_me.order.OrderListActivity;
import com.dratavia.wd.pt_me.setting.SettingActivity;
import com.dratavia.wd.user.CompleteActivity;
import com.dratavia.wd.user.LoginActivity;
import com.sunnybear.library.view.SettingItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The me tab (in a plain host activity): the user's info, unread messages, entries, sign-in and out. */
@RunWith(RobolectricTestRunner.class)
public class DrataviaMeFragmentTest {
    /**
     * Set by open(). Each test calls open() before using it.
     */
    private FragmentActivity host;

    private void open() {
        // commitNow attaches the fragment synchronously, so its views can be found right after
        // open().
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DrataviaMeFragment()).commitNow();
    }

    private TextView nickname() {
        return (TextView) host.findViewById(R.id.tv_user_nickname);
    }

    private static boolean dotShown(SettingItem item) throws Exception {
        // Throws NoSuchFieldException if SettingItem no longer has an "isDotShown" field.
        java.lang.reflect.Field dot = SettingItem.class.getDeclaredField("isDotShown");
        dot.setAccessible(true);
        return dot.getBoolean(item);
    }

    @Test
    public void signedInShowsUserAndUnreadMessagesThenSignsOut() throws Exception {
        signIn();
        // The unread message is inserted before open(), so the fragment sees it when it first
        // loads.
        PushMessageDB unread = new PushMessageDB(7L);
        unread.setShow_location(2);
        unread.setStatus("unread");
        GlobalApplication.getDataBaseManager(MessageDBMangaer.class).insert(unread);
        open();
        // The profile loads asynchronously, so the test waits for the nickname.
        waitFor(() -> "小明爸爸".equals(nickname().getText().toString()));
        assertTrue(dotShown((SettingItem) host.findViewById(R.id.si_message)));

        host.findViewById(R.id.ll_user).performClick();
        assertEquals(CompleteActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // Idling between taps lets the next tap register.
        shadowOf(Looper.getMainLooper()).idle();

        host.findViewById(R.id.si_order).performClick();
        Intent orders = shadowOf(host).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), orders.getComponent().getClassName());
        // A default of -1 makes a missing extra fail the check.
        assertEquals(0, orders.getIntExtra("current_index", -1));
        shadowOf(Looper.getMainLooper()).idle();

        host.findViewById(R.id.iv_setting).performClick();
        Intent setting = shadowOf(host).getNextStartedActivity();
        Robolectric.buildActivity(SettingActivity.class, setting).setup().get().findViewById(R.id.btn_logout).performClick();
        // After logout the header shows this default nickname, and AccountHelper reports no
        // session.
        assertEquals("葡星人", nickname().getText().toString());
        assertFalse(AccountHelper.isLogin());
    }

    @Test
    public void signedOutEntriesSignInFirstThenOpenTheirScreen() throws Exception {
        // No signIn here, so the fragment starts signed out.
        StandInServer.start();
        open();
        host.findViewById(R.id.si_message).performClick();
        // Signed out, the message entry puts MessageActivity in a "terminal" extra, the screen to
        // open after sign-in.
        assertEquals(MessageActivity.class, shadowOf(host).getNextStartedActivity().getSerializableExtra("terminal"));
        shadowOf(Looper.getMainLooper()).idle();

        host.findViewById(R.id.si_order).performClick();
        Intent toLogin = shadowOf(host).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        // Signing in on the login screen then starts the screen the order entry asked for.
        LoginActivity login = signInOnLoginScreen(toLogin);
        Intent orders = shadowOf(login).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(0, orders.getIntExtra("current_index", -1));
        // The fragment refreshes the header once the sign-in completes.
        waitFor(() -> "小明爸爸".equals(nickname().getText().toString()));
    }
}
