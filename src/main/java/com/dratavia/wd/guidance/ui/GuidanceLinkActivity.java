package com.dratavia.wd.guidance.ui;

import android.os.Bundle;

import com.dratavia.wd.R;
import com.dratavia.wd.base.PTWDActivity;

/**
 * Opened when the parent has no child yet: the ways to link one, scanning the child's QR code or
 * how to link with the robot.
 */
public class GuidanceLinkActivity extends PTWDActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guidance_link;
    }

    @Override
    protected String[] getRequestUrls() {
        return new String[0];
    }

    @Override
    protected void onViewCreatedFinish(Bundle savedInstanceState) {
        addNavigation();
        findViewById(R.id.tv_child_qrcode).setOnClickListener(v -> startActivity(GuidanceChildQRCodeActivity.class));
        findViewById(R.id.tv_how_link).setOnClickListener(v -> startActivity(HowLinkActivity.class));
    }
}
