package com.dratavia.wd.pt_companion.energy.ui.activity;

import android.app.Application;
import android.os.Bundle;

import com.dratavia.wd.R;
import com.dratavia.wd.base.PTWDActivity;

/**
 * What energy is and how a child earns it: a static page over the blurred energy log, closed by
 * its close button or back.
 */
public class EnergyAboutActivity extends PTWDActivity<Application> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_energy_about;
    }

    @Override
    protected String[] getRequestUrls() {
        return new String[0];
    }

    @Override
    protected void onViewCreatedFinish(Bundle savedInstanceState) {
        findViewById(R.id.iv_close).setOnClickListener(v -> finish());
    }
}
