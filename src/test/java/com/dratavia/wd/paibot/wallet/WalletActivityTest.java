/*
 * Exercises WalletActivity's top-up flow against the server state held by WalletTestBase.
 * pickPreset opens the wallet, taps one of three preset amounts and then the recharge button,
 * which leaves the payment popup showing. Assertions then read the screen, the latest toast and
 * the order written into server.state. The balance is shown as a thousands-grouped integral part
 * plus a two-digit fen part, for example 1,234 and 56.
 */
package com.dratavia.wd.paibot.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.wd.R;
import com.dratavia.wd.paibot.wallet.ui.activity.WalletActivity;
import com.dratavia.wd.paibot.wallet.ui.activity.WalletBillActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Top-up with a preset amount, by Alipay or WeChat (both stand-ins answer unpaid); a paid one in balance and bills. */
public class WalletActivityTest extends WalletTestBase {

    private WalletActivity wallet;

    private void pickPreset(int position) throws InterruptedException {
        wallet = open(WalletActivity.class);
        ViewGroup amounts = (ViewGroup) ((ViewGroup) wallet.findViewById(R.id.sv_wallet_money)).getChildAt(0);
        // The presets load asynchronously; tapping before all three exist would reach for a
        // missing child.
        await(() -> amounts.getChildCount() == 3);
        amounts.getChildAt(position).performClick();
        // Each click's work is drained from the main looper before the next tap.
        shadowOf(Looper.getMainLooper()).idle();
        wallet.findViewById(R.id.btn_wallet_recharge).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JSONObject lastOrder() {
        // Reads the third entry of the orders array, where these tests expect the newly created
        // top-up.
        return (JSONObject) server.state.getJSONObject("wallet").getJSONArray("orders").get(2);
    }

    @Test
    public void presetTopUpByAlipayIsCancelledAndShown() throws InterruptedException {
        pickPreset(1);
        assertEquals("1,234", ((TextView) wallet.findViewById(R.id.tv_ptb_balance_integral_part)).getText().toString());
        assertEquals("56", ((TextView) wallet.findViewById(R.id.tv_ptb_balance_decimal_part)).getText().toString());
        // The preset's yuan goes into the field and the rate (10) turns it into coins once.
        assertEquals("50", ((TextView) wallet.findViewById(R.id.et_wallet_money)).getText().toString());
        assertEquals("=500.0葡萄币", ((TextView) wallet.findViewById(R.id.tv_pt_coin)).getText().toString());
        TextView confirm = (TextView) popup().getContentView().findViewById(R.id.btn_confirm_payment);
        assertEquals("确认支付 50元", confirm.getText().toString());

        confirm.performClick();
        await(() -> "检查结果为：用户中途取消".equals(ShadowToast.getTextOfLatestToast()));
        // The order keeps money in fen: 50 yuan is 5000, the 500 coins are stored as 50000, and
        // the status stays 0 after the cancel.
        assertEquals("5000", lastOrder().getString("total_fee"));
        assertEquals("50000", lastOrder().getString("dratavia_coin"));
        assertEquals("0", lastOrder().getString("status"));
    }

    @Test
    public void balanceOfFiveFenShowsAsZeroFive() throws InterruptedException {
        // 5 fen is set before the screen opens, so the first load already carries it.
        server.state.getJSONObject("wallet").getJSONObject("accounts").getJSONObject(CHILD).put("pay_balance", "5");
        wallet = open(WalletActivity.class);
        TextView fen = (TextView) wallet.findViewById(R.id.tv_ptb_balance_decimal_part);
        // Waits for the fen text to leave 00 so the checks see the loaded balance: 5 fen splits
        // into 0 and 05.
        await(() -> !"00".equals(fen.getText().toString()));
        assertEquals("0", ((TextView) wallet.findViewById(R.id.tv_ptb_balance_integral_part)).getText().toString());
        assertEquals("05", fen.getText().toString());
    }

    @Test
    public void weChatIsNotInstalled() throws InterruptedException {
        pickPreset(0);
        View content = popup().getContentView();
        content.findViewById(R.id.fl_WeChat_payment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        content.findViewById(R.id.btn_confirm_payment).performClick();
        await(() -> "微信未安装!".equals(ShadowToast.getTextOfLatestToast()));
        // The popup stays open after the install check fails.
        assertTrue(popup().isShowing());
    }

    @Test
    public void paidTopUpShowsInBalanceAndBills() throws InterruptedException {
        // Payment is set to succeed before the popup is opened.
        alipayPays();
        pickPreset(0);
        popup().getContentView().findViewById(R.id.btn_confirm_payment).performClick();
        await(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));

        wallet.findViewById(R.id.tv_wallet_bill).performClick();
        WalletBillActivity bills = next(wallet, WalletBillActivity.class);
        ExpandableListView list = (ExpandableListView) bills.findViewById(R.id.elv_body);
        await(() -> list.getVisibility() == View.VISIBLE);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // One group is expected, holding the single paid top-up.
        assertEquals(1, adapter.getGroupCount());
        View row = adapter.getChildView(0, 0, true, null, list);
        assertEquals("100 P", ((TextView) row.findViewById(R.id.tv_pt_money)).getText().toString());
        assertEquals("充值100.0葡萄币", ((TextView) row.findViewById(R.id.tv_channel)).getText().toString());

        bills.findViewById(R.id.ll_expenditure).performClick();
        // The expenditure tab shows no list for this account.
        await(() -> list.getVisibility() == View.GONE);

        // comeBack resumes the wallet, which reloads the balance: the 100 coins raise the integral
        // part from 1,234 to 1,334.
        comeBack(wallet);
        await(() -> "1,334".equals(((TextView) wallet.findViewById(R.id.tv_ptb_balance_integral_part)).getText().toString()));
    }
}
