/*
 * Checks WalletSettingActivity against the child's account in server.state. openSetting waits for
 * the limits to load; each test then edits, toggles or clears and presses the navigation button,
 * reading the saved values back from the account.
 */
package com.dratavia.wd.paibot.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.wd.R;
import com.dratavia.wd.paibot.wallet.ui.activity.WalletSettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Spending limits (shown in yuan, saved in fen) and clearing the child's payment password. */
public class WalletSettingActivityTest extends WalletTestBase {

    private WalletSettingActivity setting;

    private JSONObject account() {
        return server.state.getJSONObject("wallet").getJSONObject("accounts").getJSONObject(CHILD);
    }

    private EditText field(int id) {
        return (EditText) setting.findViewById(id);
    }

    private void openSetting() throws InterruptedException {
        setting = open(WalletSettingActivity.class);
        // The month field stays empty until the limits arrive, so its length marks the end of
        // loading.
        await(() -> field(R.id.et_wallet_month_number).length() > 0);
    }

    @Test
    public void limitsShowInYuanAndSaveInFen() throws InterruptedException {
        openSetting();
        // Stored limits in fen show as yuan: 1250 as 12.5, 30000 as 300.
        assertEquals("12.5", field(R.id.et_wallet_day_number).getText().toString());
        assertEquals("300", field(R.id.et_wallet_month_number).getText().toString());

        field(R.id.et_wallet_day_number).setText("20");
        setting.findViewById(R.id.nav_right).performClick();
        await(setting::isFinishing);
        assertEquals("消费限额设置成功", ShadowToast.getTextOfLatestToast());
        // 20 yuan is saved as 2000 fen, and the untouched month limit goes back as 30000.
        assertEquals("2000", account().getString("day_limit"));
        assertEquals("30000", account().getString("month_limit"));
    }

    @Test
    public void limitsWithFenSaveUnchanged() throws InterruptedException {
        openSetting();
        setting.findViewById(R.id.nav_right).performClick();
        await(setting::isFinishing);
        // 12.5 yuan goes back as exactly 1250 fen, so the round trip keeps the fen.
        assertEquals("1250", account().getString("day_limit"));
        assertEquals("30000", account().getString("month_limit"));
    }

    @Test
    public void limitsTurnedOffAreSentAsNone() throws InterruptedException {
        openSetting();
        // Switching limits off makes both of them go out as -1.
        setting.findViewById(R.id.wallet_ss_switch).performClick();
        setting.findViewById(R.id.nav_right).performClick();
        await(setting::isFinishing);
        assertEquals("-1", account().getString("day_limit"));
        assertEquals("-1", account().getString("month_limit"));
    }

    @Test
    public void clearedPasswordIsGoneAfterConfirming() throws InterruptedException {
        openSetting();
        setting.findViewById(R.id.wallet_tv_eliminate).performClick();
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The positive button confirms the clearing, after which the account's has_passwd must
        // read false.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "支付密码已清除".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(account().getBooleanValue("has_passwd"));
    }
}
