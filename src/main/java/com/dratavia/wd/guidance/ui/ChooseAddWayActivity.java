package com.dratavia.wd.guidance.ui;

import android.os.Bundle;

import com.dratavia.wd.GlobalApplication;
import com.dratavia.wd.R;
import com.dratavia.wd.base.PTWDActivity;
import com.dratavia.wd.pt_companion.goodsmanagement.ui.activity.GoodsActivationActivity;
import com.dratavia.wd.qrcode.ui.QRActivity;

/**
 * The two ways to add a child: scan the child's code, or create a child account with the device it
 * is bound to (a product to activate, its guide and scan, then CreateAndBindActivity). Each screen
 * gets this screen's extras.
 */
public class ChooseAddWayActivity extends PTWDActivity<GlobalApplication> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_add_way;
    }

    @Override
    protected String[] getRequestUrls() {
        return new String[0];
    }

    @Override
    protected void onViewCreatedFinish(Bundle savedInstanceState) {
        addNavigation();
        findViewById(R.id.tv_scan_child).setOnClickListener(v -> {
            Bundle bundle = new Bundle(args);
            bundle.putInt(QRActivity.KEY_SCAN_TYPE, QRActivity.SCAN_CHILD);
            startActivity(QRActivity.class, bundle);
        });
        findViewById(R.id.tv_create_child).setOnClickListener(v -> {
            Bundle bundle = new Bundle(args);
            bundle.putBoolean("type_create_child", true);
            bundle.putString("type", "unactivated");
            startActivity(GoodsActivationActivity.class, bundle);
        });
    }
}
