package com.dratavia.wd.pt_me.cardbag;

import static com.dratavia.wd.pt_me.MeTests.signIn;
import static com.dratavia.wd.pt_me.MeTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dratavia.wd.R;
import com.dratavia.wd.pt_me.cardbag.activity.CouponDetailsActivity;
import com.dratavia.wd.pt_me.cardbag.activity.MyCardBagActivity;
import com.dratavia.wd.pt_me.cardbag.adapter.CouponListAdapter;
import com.dratavia.wd.pt_me.model.bean.CouponListBean.CouponInfo;
import com.sunnybear.library.view.recycler.LoadMoreRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The card bag: usable coupons page by page, the invalid ones, and a coupon's details. */
@RunWith(RobolectricTestRunner.class)
public class MyCardBagActivityTest {

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    /** The user scrolls to the end of the list and lets go. */
    private static void reachEnd(LoadMoreRecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layout(list);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    /** Scrolls to the end until the footer after the given number of coupons says there are no more. */
    private static void scrollUntilNoMore(LoadMoreRecyclerView list, int coupons) throws InterruptedException {
        waitFor(() -> {
            reachEnd(list);
            return "没有更多了".equals(((TextView) list.findViewHolderForAdapterPosition(coupons).itemView).getText().toString());
        });
    }

    /** 23 usable coupons: scrolled to its end, the list loads page after page, then says there are no more. */
    @Test
    public void usableCouponsPageByPageThenNoMore() throws Exception {
        JSONArray coupons = signIn().state.getJSONArray("coupons");
        for (int i = 0; i < 12; i++) {
            coupons.add(((JSONObject) coupons.get(0)).clone());
        }
        LoadMoreRecyclerView list = (LoadMoreRecyclerView) Robolectric.buildActivity(MyCardBagActivity.class).setup().get().findViewById(R.id.rv_coupon_list);
        CouponListAdapter adapter = (CouponListAdapter) list.getAdapter();
        waitFor(() -> adapter.getItems().size() == 10);
        reachEnd(list);
        waitFor(() -> adapter.getItems().size() == 20);
        reachEnd(list);
        waitFor(() -> adapter.getItems().size() == 23);
        scrollUntilNoMore(list, 23);
    }

    /** 4 usable and 13 invalid coupons: after 可使用 said there are no more, 已失效 still loads its second page. */
    @Test
    public void invalidCouponsLoadMoreAfterUsableOnesReachedTheirEnd() throws Exception {
        JSONArray coupons = signIn().state.getJSONArray("coupons");
        coupons.subList(4, 11).clear();
        for (int i = 0; i < 11; i++) {
            coupons.add(((JSONObject) coupons.get(4)).clone());
        }
        MyCardBagActivity bag = Robolectric.buildActivity(MyCardBagActivity.class).setup().get();
        LoadMoreRecyclerView list = (LoadMoreRecyclerView) bag.findViewById(R.id.rv_coupon_list);
        CouponListAdapter adapter = (CouponListAdapter) list.getAdapter();
        waitFor(() -> adapter.getItems().size() == 4);
        scrollUntilNoMore(list, 4);

        bag.findViewById(R.id.rl_tab1).performClick();
        waitFor(() -> adapter.getItems().size() == 10);
        reachEnd(list);
        waitFor(() -> adapter.getItems().size() == 13);
        scrollUntilNoMore(list, 13);
    }

    @Test
    public void usableCouponsThenInvalidOnesAndDetails() throws Exception {
        signIn();
        MyCardBagActivity bag = Robolectric.buildActivity(MyCardBagActivity.class).setup().get();
        LoadMoreRecyclerView list = (LoadMoreRecyclerView) bag.findViewById(R.id.rv_coupon_list);
        CouponListAdapter adapter = (CouponListAdapter) list.getAdapter();
        waitFor(() -> adapter.getItems().size() == 10);
        // the first tab: soonest expiry first
        assertEquals("满190减19", adapter.getItem(0).getTitle());

        // a usable coupon opens its details, dates shown from its seconds
        list.scrollToPosition(0);
        layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = shadowOf(bag).getNextStartedActivity();
        assertEquals("满190减19", ((CouponInfo) details.getSerializableExtra("bundle_coupon_details")).getTitle());
        CouponDetailsActivity detailsScreen = Robolectric.buildActivity(CouponDetailsActivity.class, details).setup().get();
        assertEquals("2024-01-01至2099-12-23", ((TextView) detailsScreen.findViewById(R.id.tv_subtitle)).getText().toString());

        // the second tab: the expired and the used coupon
        bag.findViewById(R.id.rl_tab1).performClick();
        waitFor(() -> adapter.getItems().size() == 2);
        assertEquals("满50减5", adapter.getItem(0).getTitle());
    }

    /** A coupon valid since 2024 that ends in three days: the list and its details count the days from today. */
    @Test
    public void aCouponEndingSoonCountsItsDaysFromToday() throws Exception {
        JSONArray coupons = signIn().state.getJSONArray("coupons");
        JSONObject soon = ((JSONObject) coupons.get(0)).clone();
        soon.put("title", "满300减30");
        soon.put("end_time", System.currentTimeMillis() / 1000 + 3 * 86400);
        coupons.add(0, soon);
        MyCardBagActivity bag = Robolectric.buildActivity(MyCardBagActivity.class).setup().get();
        LoadMoreRecyclerView list = (LoadMoreRecyclerView) bag.findViewById(R.id.rv_coupon_list);
        CouponListAdapter adapter = (CouponListAdapter) list.getAdapter();
        waitFor(() -> adapter.getItems().size() == 10);
        assertEquals("满300减30", adapter.getItem(0).getTitle());

        list.scrollToPosition(0);
        layout(list);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("3天后过期", ((TextView) row.findViewById(R.id.tv_subtitle)).getText().toString());
        row.performClick();
        CouponDetailsActivity details = Robolectric.buildActivity(CouponDetailsActivity.class, shadowOf(bag).getNextStartedActivity()).setup().get();
        assertEquals("3天后过期", ((TextView) details.findViewById(R.id.tv_subtitle)).getText().toString());
    }

    /** No usable coupon: the empty view covers the list, not the tabs; a tap on 已失效 shows the used and expired ones. */
    @Test
    public void withNoUsableCouponTheOtherTabCanBeTapped() throws Exception {
        // the seed's first 11 coupons are the usable ones
        signIn().state.getJSONArray("coupons").subList(0, 11).clear();
        MyCardBagActivity bag = Robolectric.buildActivity(MyCardBagActivity.class).setup().get();
        waitFor(() -> bag.findViewById(R.id.load_state_view).isShown());

        View tab = bag.findViewById(R.id.rl_tab1);
        int[] at = new int[2];
        tab.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            bag.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + tab.getWidth() / 2, at[1] + tab.getHeight() / 2, 0));
        }
        CouponListAdapter adapter = (CouponListAdapter) ((RecyclerView) bag.findViewById(R.id.rv_coupon_list)).getAdapter();
        waitFor(() -> adapter.getItems().size() == 2);
    }
}
