/*
 * Shows the bracelet's current firmware version and, when an update is offered, its version, size
 * and notes along with a button that starts the upgrade. initData reads the battery level, version
 * numbers and update info from the launching intent, and initView builds the screen from them;
 * onViewCreatedFinish calls them in that order. The upgrade button checks the battery and the
 * connection before it launches OtaUpgradeActivity for a result. onActivityResult marks the new
 * version as current on success and passes the result back to this activity's own caller.
 */
package com.dratavia.wd.bracelet.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dratavia.wd.R;
import com.dratavia.wd.base.PTNavActivity;
import com.dratavia.wd.bracelet.BluetoothFuncManager;
import com.dratavia.wd.bracelet.model.bean.FirmwareUpdateBean;
import com.dratavia.wd.bracelet.presenter.FirmwareUpdatePresenter;
import com.sunnybear.library.util.ToastUtils;

/**
 * 手环OTA升级,已弃用
 */
@Deprecated
public class FirmwareUpdateActivity extends PTNavActivity<FirmwareUpdatePresenter> {

    /**
     * Request code for the upgrade screen; onActivityResult also reuses it as this activity's
     * result code.
     */
    public static final int REQUEST_OTA = 10001;
    /**
     * Intent extra that carries the upgrade outcome as a boolean.
     */
    public static final String OTA_RESULT = "ota_result";
    @Bind(R.id.ll_main)
    LinearLayout ll_main;
    @Bind(R.id.tv_current_version)
    TextView tv_current_version;
    @Bind(R.id.ll_update)
    LinearLayout ll_update;
    @Bind(R.id.view0)
    View view0;
    @Bind(R.id.tv_latest_version)
    TextView tv_latest_version;
    @Bind(R.id.tv_version_size)
    TextView tv_version_size;
    @Bind(R.id.tv_update_info)
    TextView tv_update_info;
    @Bind(R.id.btn_upgrade)
    Button btn_upgrade;
    /**
     * Update info from the intent; when it is null or has no S part, no update is offered.
     */
    private FirmwareUpdateBean.SubClass mUpdateInfo;
    /**
     * versionS is the value shown as the current version.
     */
    private int versionS;
    private int versionM;
    /**
     * Battery level from the intent, checked before an upgrade can start.
     */
    private int battery;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_firmware_update;
    }

    @Override
    protected FirmwareUpdatePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onViewCreatedFinish(Bundle saveInstanceState) {
        addNavigation();
        initData();
        initView();
    }

    private void initData() {
        // Reads extras under fixed keys; getInt yields 0 for a missing key, so a missing battery
        // value falls below the threshold and blocks the upgrade.
        Bundle bundle = getIntent().getExtras();
        battery = bundle.getInt("battery");
        versionM = bundle.getInt("m");
        versionS = bundle.getInt("s");
        mUpdateInfo = (FirmwareUpdateBean.SubClass) bundle.getSerializable("event_update_info");
    }

    private void initView() {
        // Hidden by default and shown only together with the update details.
        view0.setVisibility(View.GONE);
        tv_current_version.setText("V" + versionS);
        // No update is offered when the info or its S part is absent, so the details are hidden
        // and the button shows the up-to-date text and becomes non-clickable.
        if (mUpdateInfo == null || mUpdateInfo.getS() == null) {
            ll_update.setVisibility(View.GONE);
            btn_upgrade.setText(getString(R.string.pi_the_new_version));
            btn_upgrade.setBackgroundResource(R.drawable.btn_los_focus);
            btn_upgrade.setClickable(false);
        } else {
            ll_update.setVisibility(View.VISIBLE);
            view0.setVisibility(View.VISIBLE);
            tv_latest_version.setText("V" + mUpdateInfo.getS().getVersions());
            tv_version_size.setText(mUpdateInfo.getS().getSize());
            tv_update_info.setText(mUpdateInfo.getS().getRemark());
            btn_upgrade.setBackgroundResource(R.drawable.btn_get_focus_sel);
            btn_upgrade.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A battery below 29 blocks the upgrade, so 28 shows the low-battery toast
                    // while 29 moves on to the connection check.
                    if (battery < 29) {
                        ToastUtils.showToastShort(FirmwareUpdateActivity.this, R.string.ota_battery_low);
                    } else if (!BluetoothFuncManager.getInstance().isConnected()) {
                        ToastUtils.showToastShort(FirmwareUpdateActivity.this, getString(R.string.ota_not_connected_bracelet));
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("force_ota", false);
                        //手环升级信息
                        bundle.putString("m0_version", mUpdateInfo.getM() == null ? null : mUpdateInfo.getM().getUrl());
                        bundle.putString("s0_version", mUpdateInfo.getS().getUrl());
                        Intent intent = new Intent(FirmwareUpdateActivity.this, OtaUpgradeActivity.class);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, REQUEST_OTA);
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns without doing anything when the called screen sent no data.
        if (data == null) return;
        boolean isSuccess = data.getBooleanExtra(OTA_RESULT, false);
        // On success the S version becomes the shown current version and the button switches to
        // the up-to-date state, as in initView's no-update case.
        if (isSuccess) {
            tv_current_version.setText("V" + mUpdateInfo.getS().getVersions());
            btn_upgrade.setText(getString(R.string.pi_the_new_version));
            btn_upgrade.setBackgroundResource(R.drawable.btn_los_focus);
            btn_upgrade.setClickable(false);
        }
        // Forwards the received data to this activity's caller with REQUEST_OTA as the result
        // code, whether or not the upgrade succeeded.
        setResult(REQUEST_OTA, data);
    }
}
