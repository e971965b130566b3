/*
 * Starts MyCouponActivity with an OrderConfirm holding two coupons, with coupon "5" chosen before,
 * then checks the list, the deducted sum and the coupon posted on submit. The test class
 * subscribes itself to EVENT_SELECT_COUPON only around the submit click, so chosen records just
 * what submit posts.
 */
package com.dratavia.wd.pt_store.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dratavia.wd.GlobalApplication;
import com.dratavia.wd.R;
import com.dratavia.wd.model.OrderConfirm;
import com.dratavia.wd.pt_store.coupon.model.bean.MyCoupon;
import com.dratavia.wd.pt_store.coupon.ui.activity.MyCouponActivity;
import com.sunnybear.library.controller.eventbus.EventBusHelper;
import com.sunnybear.library.controller.eventbus.Subcriber;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/** The coupon picker, started with the order's coupons and the one chosen before. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GlobalApplication.class)
public class MyCouponActivityTest {
    /**
     * Set only by onCouponChosen; stays null until submit posts.
     */
    private MyCoupon chosen;

    @Subcriber(tag = MyCouponActivity.EVENT_SELECT_COUPON)
    public void onCouponChosen(MyCoupon coupon) {
        chosen = coupon;
    }

    @Test
    public void picksAnUsableCouponAndPostsIt() {
        OrderConfirm order = new OrderConfirm();
        // Coupon 5 is usable (enable 1) and deducts 10. Coupon 6 is not (enable 0); it would
        // deduct 30 and is 20 short.
        order.setValid_card(new ArrayList<>(Arrays.asList(coupon("5", 1, "10", null), coupon("6", 0, "30", "20"))));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCouponActivity.class)
                .putExtra("product_info", order).putExtra(MyCouponActivity.SELECT_COUPON_ID, "5");
        MyCouponActivity activity = Robolectric.buildActivity(MyCouponActivity.class, intent).setup().get();
        // Runs work posted to the main looper, so the views hold their first state before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_coupon);
        TextView sum = (TextView) activity.findViewById(R.id.tv_sum);
        // Two coupons give three items. Position 0 is the choice of no coupon, which gives a sum
        // of 0 and id "0". Coupon 6, with its shortfall text, sits at position 2.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("10", sum.getText().toString());
        assertEquals("还差¥20元可以使用", text(list, 2, R.id.tv_enough));

        // Tapping unusable coupon 6 changes nothing: the sum stays at coupon 5's 10.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("10", sum.getText().toString());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Choosing position 0 drops the deduction to 0.
        assertEquals("0", sum.getText().toString());

        EventBusHelper.register(this);
        activity.findViewById(R.id.ll_submit).performClick();
        EventBusHelper.unregister(this);
        // Submit posts the no-coupon item, id "0", and then finishes the screen.
        assertEquals("0", chosen.getId());
        assertTrue(activity.isFinishing());
    }

    private static MyCoupon coupon(String id, int enable, String deduct, String gap) {
        MyCoupon coupon = new MyCoupon();
        coupon.setId(id);
        coupon.setEnable(enable);
        coupon.setDeduct(deduct);
        coupon.setGap(gap);
        coupon.setTitle("满减券");
        coupon.setSubtitle("全部商品");
        coupon.setStart_time("1700000000");
        coupon.setEnd_time("1800000000");
        return coupon;
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
