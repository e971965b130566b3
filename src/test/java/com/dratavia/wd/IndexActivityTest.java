/*
 * Robolectric tests of the launcher screen against a StandInServer started fresh for each test.
 * One test checks that the launcher intent resolves to IndexActivity. It also checks that each of
 * the four tabs moves the pager to the matching fragment, and that posting "event_index_set_item"
 * moves back to the first tab. The other test starts signed out and follows both the forced
 * sign-in and the tapped one. It then checks the saved token, the return to the index screen and
 * the nickname loaded afterwards.
 */
package com.dratavia.wd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.dratavia.standin.StandInServer;
import com.dratavia.wd.account.AccountHelper;
import com.dratavia.wd.home.DrataviaFindFragment;
import com.dratavia.wd.home.DrataviaMeFragment;
import com.dratavia.wd.home.DrataviaProductsFragment;
import com.dratavia.wd.pt_companion.companion.ui.fragment.CompanionFragment;
import com.dratavia.wd.pt_me.MeTests;
import com.dratavia.wd.user.LoginActivity;
import com.sunnybear.library.controller.eventbus.EventBusHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** The start: the launcher's four tabs, and signing in from the me tab. */
@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // A new server for each test; its state supplies the account token that the sign-in test
        // compares against.
        server = StandInServer.start();
    }

    @Test
    public void launcherShowsFourTabsThatSwitchAndCanBeSelectedByEvent() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Resolves a launcher intent limited to this package and expects IndexActivity to be the
        // activity it reaches.
        assertEquals(IndexActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0).activityInfo.name);
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class, main).setup().get();
        TabLayout tabs = (TabLayout) index.findViewById(R.id.tl_index);
        ViewPager pager = (ViewPager) index.findViewById(R.id.vp_index);
        assertEquals(4, tabs.getTabCount());
        assertEquals("我的", String.valueOf(tabs.getTabAt(3).getText()));
        // The order must match the tab order, because index i is checked both as the pager page
        // and as the type of fragment that instantiateItem returns.
        Class<?>[] pages = {CompanionFragment.class, DrataviaFindFragment.class, DrataviaProductsFragment.class, DrataviaMeFragment.class};
        for (int i = 0; i < pages.length; i++) {
            tabs.getTabAt(i).select();
            assertEquals(i, pager.getCurrentItem());
            assertTrue(pages[i].isInstance(pager.getAdapter().instantiateItem(pager, i)));
        }

        // After the loop the last tab is selected, so the event's 0 has to move both the pager and
        // the tab selection back.
        EventBusHelper.post(0, "event_index_set_item");
        assertEquals(0, pager.getCurrentItem());
        assertTrue(tabs.getTabAt(0).isSelected());
    }

    @Test
    public void signingInFromTheMeTabKeepsTheSessionAndShowsTheUser() throws Exception {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // signed out, the companion tab's child list is refused ("user_login_expire"): sign-in opens
        MeTests.waitFor(() -> shadowOf(index).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes this first intent, so the intent read after the tap
        // comes from ll_user and not from the refused request.
        assertEquals(LoginActivity.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
        ((TabLayout) index.findViewById(R.id.tl_index)).getTabAt(3).select();
        index.findViewById(R.id.ll_user).performClick();
        Intent toLogin = shadowOf(index).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        // Signs in on the screen the tap opened; the token stored afterwards must equal the one in
        // the server's account state.
        LoginActivity login = MeTests.signInOnLoginScreen(toLogin);

        assertEquals(server.state.getJSONObject("account").getString("token"), AccountHelper.getCurrentToken());
        assertEquals(IndexActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        TextView nickname = (TextView) index.findViewById(R.id.tv_user_nickname);
        // The nickname arrives later from a request, so the test waits for the text before it
        // asserts.
        MeTests.waitFor(() -> "小明爸爸".contentEquals(nickname.getText()));
        assertEquals("小明爸爸", nickname.getText().toString());
    }
}
