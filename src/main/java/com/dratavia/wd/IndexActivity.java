/*
 * Builds a pager of four tab fragments tied to the tab layout, then forwards to any "terminal"
 * screen named in the extras, both at creation and on each later intent. Bus events can switch the
 * tab, cover the screen with a blurred snapshot until the next onResume, or end an expired
 * session. Ending the session clears it, posts "logout" and opens the sign-in screen.
 */
package com.dratavia.wd;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.dratavia.wd.account.AccountHelper;
import com.dratavia.wd.home.DrataviaFindFragment;
import com.dratavia.wd.home.DrataviaMeFragment;
import com.dratavia.wd.home.DrataviaProductsFragment;
import com.dratavia.wd.pt_companion.companion.ui.fragment.CompanionFragment;
import com.dratavia.wd.retrofit.HttpConstants;
import com.dratavia.wd.user.LoginActivity;
import com.dratavia.wd.util.Constants;
import com.sunnybear.library.controller.BasicFragmentActivity;
import com.sunnybear.library.controller.eventbus.EventBusHelper;
import com.sunnybear.library.controller.eventbus.Subcriber;
import com.sunnybear.library.util.ToastUtils;
import com.sunnybear.library.view.image.FastBlur;

/**
 * The home screen and the app's root (singleTask): the companion, discover, products and me tabs.
 * A "terminal" class among the extras it is started with opens next, with the other extras.
 */
public class IndexActivity extends BasicFragmentActivity {
    /** True keeps the me tab from fetching the user's info when it starts. */
    public static boolean isNotRefreshUserInfo;

    private ViewPager vp_index;
    private ImageView iv_index_blur;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_index;
    }

    @Override
    protected String[] getRequestUrls() {
        return new String[0];
    }

    @Override
    protected void onViewCreatedFinish(Bundle savedInstanceState) {
        vp_index = (ViewPager) findViewById(R.id.vp_index);
        iv_index_blur = (ImageView) findViewById(R.id.iv_index_blur);
        // The adapter hands back these same instances. They are made once each time the views are
        // created.
        final Fragment[] tabs = {new CompanionFragment(), new DrataviaFindFragment(),
                new DrataviaProductsFragment(), new DrataviaMeFragment()};
        // Titles are read by position, so this array needs at least as many entries as there are
        // tabs.
        final String[] titles = getResources().getStringArray(R.array.start_index_tabs);
        // All tabs stay alive: their events (e.g. the companion's) come while another tab shows.
        vp_index.setOffscreenPageLimit(tabs.length - 1);
        vp_index.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return tabs[position];
            }

            @Override
            public int getCount() {
                return tabs.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.tl_index)).setupWithViewPager(vp_index);
        // The starting extras go through the same forwarding that onNewIntent applies to later
        // intents.
        toTerminal(args);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so later getIntent() calls see these extras and not the
        // first launch's.
        setIntent(intent);
        toTerminal(intent.getExtras());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Removes the blur overlay that showBlurView put up, once this screen is in front again.
        iv_index_blur.setVisibility(View.GONE);
    }

    private void toTerminal(Bundle extras) {
        // No extras, or no "terminal" entry, gives null and nothing opens. A Class value such as
        // LoginActivity.class opens that screen.
        Class<?> terminal = extras == null ? null : (Class<?>) extras.getSerializable("terminal");
        if (terminal != null) {
            // The key is removed before forwarding, so the opened screen gets only the other
            // extras.
            extras.remove("terminal");
            startActivity(terminal, extras);
        }
    }

    @Subcriber(tag = Constants.EventKey.EVENT_INDEX_SET_ITEM)
    private void setCurrentItem(int index) {
        // The event's int is the tab position. For example, 3 shows the me tab, the fourth in the
        // tabs array.
        vp_index.setCurrentItem(index);
    }

    /** Shows the screen blurred until it is in front again. */
    @Subcriber(tag = "EVENT_SHOW_BLUR_VIEW")
    private void showBlurView(String event) {
        // Snapshots the ll_index layout into a bitmap and blurs it with radius 25 for the overlay.
        iv_index_blur.setImageBitmap(FastBlur.apply(mContext, FastBlur.convertViewToBitmap(findViewById(R.id.ll_index)), 25));
        iv_index_blur.setVisibility(View.VISIBLE);
    }

    @Subcriber(tag = HttpConstants.EVENT_USER_LOGIN_EXPIRE)
    private void onLoginExpire(String msg) {
        ToastUtils.showToastShort(mContext, msg);
        // The session is cleared before "logout" is posted, so handlers of that event, such as the
        // push stopping, already see the user signed out.
        AccountHelper.clearSession();
        EventBusHelper.post("logout", "logout");
        startActivity(LoginActivity.class);
    }
}
