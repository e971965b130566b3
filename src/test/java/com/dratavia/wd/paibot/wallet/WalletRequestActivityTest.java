/*
 * Drives WalletRequestActivity over the two pending purchase requests in the server state.
 * openRequests waits until both rows are listed, and tapFirst opens the pay popup for the first
 * one, order P1001. Each test then pays, fails, answers through the WeChat entry screen, or swipes
 * the row to reject it. Outcomes are checked on WalletPaymentResultActivity, in toasts, in the
 * list count and in the order's status in server.state.
 */
package com.dratavia.wd.paibot.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dratavia.standin.WalletRoutes;
import com.dratavia.wd.R;
import com.dratavia.wd.paibot.wallet.ui.activity.WalletPaymentResultActivity;
import com.dratavia.wd.paibot.wallet.ui.activity.WalletRequestActivity;
import com.dratavia.wd.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A child's purchase requests: pay one (Alipay or WeChat), see its result, or reject it. */
public class WalletRequestActivityTest extends WalletTestBase {

    private WalletRequestActivity requests;
    private ListView list;

    private void openRequests() throws InterruptedException {
        requests = open(WalletRequestActivity.class);
        list = (ListView) requests.findViewById(R.id.lv_app_list);
        // The list turns visible only after loading, and the count of 2 is what later drops to 1
        // once a request is settled.
        await(() -> list.getVisibility() == View.VISIBLE && list.getCount() == 2);
    }

    /** Taps the first request; it waits for payment, so the pay popup opens. */
    private void tapFirst() throws InterruptedException {
        // A null view and id 0 are enough to fire the item listener for position 0.
        list.performItemClick(null, 0, 0);
        await(() -> popup() != null && popup().isShowing());
    }

    private void confirmPayment() {
        popup().getContentView().findViewById(R.id.btn_confirm_payment).performClick();
    }

    private TextView result(WalletPaymentResultActivity screen) {
        return (TextView) screen.findViewById(R.id.tv_payment_result);
    }

    @Test
    public void paidRequestLeavesTheListAndShowsItsResult() throws InterruptedException {
        openRequests();
        tapFirst();
        // The first request's amount, 12.5 yuan, appears on the confirm button.
        assertEquals("确认支付 12.5元", ((TextView) popup().getContentView().findViewById(R.id.btn_confirm_payment)).getText().toString());
        alipayPays();
        confirmPayment();
        // The result screen is launched asynchronously, so the test waits for its intent before
        // building it.
        await(() -> shadowOf(requests).peekNextStartedActivity() != null);
        WalletPaymentResultActivity screen = next(requests, WalletPaymentResultActivity.class);
        await(() -> "支付成功".equals(result(screen).getText().toString()));
        // Status 1 is what a paid request is left with.
        assertEquals("1", order("P1001").getString("status"));
        await(() -> list.getCount() == 1);
    }

    @Test
    public void failedPaymentCanBePaidAgain() throws InterruptedException {
        openRequests();
        tapFirst();
        // The payer returns 4000 for every order, which the result screen shows as the failure
        // text.
        PayTask.payer = order -> "4000";
        confirmPayment();
        await(() -> shadowOf(requests).peekNextStartedActivity() != null);
        WalletPaymentResultActivity screen = next(requests, WalletPaymentResultActivity.class);
        await(() -> "支付失败".equals(result(screen).getText().toString()));
        // The popup is hidden while the result is shown; the re-pay button finishes the result
        // screen and shows the same popup again.
        assertFalse(popup().isShowing());

        screen.findViewById(R.id.btn_wallet_re_payment).performClick();
        assertTrue(screen.isFinishing());
        assertTrue(popup().isShowing());
    }

    @Test
    public void weChatsAnswerShowsTheResult() throws InterruptedException {
        openRequests();
        tapFirst();
        // P1001 is marked paid on the server before the entry screen reports success with error
        // code 0.
        WalletRoutes.paid(server, "P1001");
        // The static flag is set before the entry screen opens; with it the answer is expected to
        // show on the request list's result screen.
        WXPayEntryActivity.mPurchase_request = true;
        open(new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtra(BaseResp.EXTRA_ERR_CODE, 0),
                WXPayEntryActivity.class);
        WalletPaymentResultActivity screen = next(requests, WalletPaymentResultActivity.class);
        await(() -> "支付成功".equals(result(screen).getText().toString()));
    }

    @Test
    public void swipedRequestIsRejected() throws InterruptedException {
        openRequests();
        View row = list.getChildAt(0);
        // The gesture runs along the vertical middle of the first row, from near its right edge to
        // near the left.
        float y = row.getTop() + row.getHeight() / 2f;
        float[] xs = {list.getWidth() - 10, list.getWidth() - 60, list.getWidth() / 2f, 10};
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < xs.length; i++) {
            // The first point is DOWN, the last UP and those between MOVE, each 10 ms apart,
            // making one continuous leftward swipe.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, action, xs[i], y, 0));
        }
        // The reject button is the first child of the row's second child.
        TextView reject = (TextView) ((ViewGroup) ((ViewGroup) row).getChildAt(1)).getChildAt(0);
        assertEquals("拒绝", reject.getText().toString());
        // After the swipe the button's container sits at translation 0.
        assertEquals(0f, ((View) reject.getParent()).getTranslationX(), 0f);

        reject.performClick();
        await(() -> list.getCount() == 1);
        assertEquals("已拒绝该购买请求", ShadowToast.getTextOfLatestToast());
        // Status 5 is what a rejected request is left with.
        assertEquals("5", order("P1001").getString("status"));
    }
}
