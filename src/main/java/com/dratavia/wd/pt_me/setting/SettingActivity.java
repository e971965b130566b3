/*
 * Wires the settings screen: the debug log entry opens DebugLogActivity, and logout clears the
 * session, posts "logout" and closes.
 */
package com.dratavia.wd.pt_me.setting;

import android.os.Bundle;

import com.dratavia.wd.GlobalApplication;
import com.dratavia.wd.R;
import com.dratavia.wd.account.AccountHelper;
import com.dratavia.wd.base.PTWDActivity;
import com.sunnybear.library.controller.eventbus.EventBusHelper;

/**
 * 设置: the debug log, and signing out (the session is forgotten and "logout" posted).
 */
public class SettingActivity extends PTWDActivity<GlobalApplication> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected String[] getRequestUrls() {
        return new String[0];
    }

    @Override
    protected void onViewCreatedFinish(Bundle savedInstanceState) {
        addNavigation();
        findViewById(R.id.tv_debug_log).setOnClickListener(v -> startActivity(DebugLogActivity.class));
        findViewById(R.id.btn_logout).setOnClickListener(v -> {
            // The session is cleared before the event is posted, so subscribers to "logout"
            // already see a signed-out state.
            AccountHelper.clearSession();
            EventBusHelper.post("logout", "logout");
            finish();
        });
    }
}
