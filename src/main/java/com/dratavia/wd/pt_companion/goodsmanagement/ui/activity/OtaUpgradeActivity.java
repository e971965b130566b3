/*
 * Prompts for a firmware upgrade and drives it over Bluetooth through BluetoothFuncManager. A
 * one-second poll reads the upgrade stage and progress and redraws a round progress bar. When both
 * an m0 and an s0 path are given, m0 is sent first; after it finishes, the poll disconnects,
 * waits, reconnects and sends s0. Event-bus callbacks end the run as failed if the device is lost
 * during that reconnection. The outcome goes back to the caller as an "ota_result" boolean. The
 * wake lock and OTA listener are held only between onResume and onPause.
 */
package com.dratavia.wd.pt_companion.goodsmanagement.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dratavia.wd.R;
import com.dratavia.wd.bracelet.BluetoothFuncManager;
import com.dratavia.wd.bracelet.util.PaibandDataHandler;
import com.sunnybear.library.controller.eventbus.EventBusHelper;
import com.sunnybear.library.controller.eventbus.Subcriber;
import com.sunnybear.library.util.ToastUtils;
import com.sunnybear.library.view.RoundProgressBar;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class OtaUpgradeActivity extends Activity implements View.OnClickListener {
    public static final String TAG = "OtaUpgradeActivity";
    public static final String FORCE_OTA = "force_ota";
    public static final String M0_VERSION = "m0_version";
    public static final String S0_VERSION = "s0_version";
    @Bind(R.id.progress) RoundProgressBar progress;
    @Bind(R.id.tv_des) TextView tvDes;
    @Bind(R.id.tv_content) TextView tvContent;
    @Bind(R.id.view_1) View view1;
    @Bind(R.id.tv_cancel_ota) TextView tvCancelOta;
    @Bind(R.id.view_2) View view2;
    @Bind(R.id.tv_begin_ota) TextView tvBeginOta;
    @Bind(R.id.layout_button_ota) LinearLayout layoutButtonOta;
    private boolean isForceOTA = false;
    private String m0Version;
    private String s0Veriosn;
    private int updateStatus;
    private String fileName;
    private boolean hasNextPag = false;
    private boolean isReconnection = false;
    private PowerManager.WakeLock mWakeLock;

    private Subscription otaSubscription;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_ota_upgrade);
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A dim-screen wake lock keeps the screen on during a long transfer; onResume acquires it
        // and onPause releases it, so the two calls stay paired.
        mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "OtaUpgradeActivity");
        ButterKnife.bind(this);
        EventBusHelper.register(this);
        Bundle args = getIntent().getExtras();
        // The launching intent must carry extras, and at least one of the two version strings must
        // be non-null, because handleOTA splits whichever one it picks.
        isForceOTA = args.getBoolean(FORCE_OTA);
        m0Version = args.getString(M0_VERSION);
        s0Veriosn = args.getString(S0_VERSION);
        // A forced upgrade hides the cancel button and its divider, and onKeyDown also blocks
        // back, so the user cannot leave before starting.
        if (isForceOTA) {
            tvCancelOta.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
        } else {
            tvCancelOta.setOnClickListener(this);
        }

        tvBeginOta.setOnClickListener(this);
        tvDes.setText(getString(R.string.ota_new_version_available));
        tvContent.setText(getString(R.string.ota_upgrade_time));

    }

    @Override
    protected void onResume() {
        super.onResume();
        mWakeLock.acquire();
        MobclickAgent.onResume(this);
        BluetoothFuncManager.getInstance().attachOTAListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWakeLock.release();
        MobclickAgent.onPause(this);
        BluetoothFuncManager.getInstance().detachOTAListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel_ota:
                finish();
                break;
            case R.id.tv_begin_ota:
                // Clearing the flag once the upgrade starts leaves the back key governed only by
                // updateStatus.
                isForceOTA = false;
                handleOTA();
                break;
        }
    }

    private void handleOTA() {
        String tempUri;
        // m0 wins when both are given. The file name is the last '/' segment, e.g. "x/y/m0.bin"
        // gives "m0.bin".
        if (m0Version != null) {
            tempUri = m0Version;
        } else {
            tempUri = s0Veriosn;
        }
        String[] splits = tempUri.split("/");
        fileName = splits[splits.length - 1];

        initProgressView();
        // -1 marks the run as in progress, which keeps back blocked until the value becomes 0
        // (success) or 1 (failure).
        updateStatus = -1;
        BluetoothFuncManager.getInstance().startOTA(this, Uri.parse(tempUri), fileName);

        // Interval ticks arrive off the UI thread, so view work is posted with runOnUiThread and
        // the sleeps below stall only the poll. status and mProgress live in the callback object
        // and keep their values between ticks.
        otaSubscription = Observable.interval(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Long>() {
                    int status = 0x3E8;
                    int mProgress = 0;

                    @Override
                    public void call(Long aLong) {

                        // hasNextPag is set once m0 has finished and s0 is still to be sent.
                        if (hasNextPag) {
                            //S0 设备处理
                            if (!isReconnection) {
                                // This block runs only on the first tick after m0 ends, because
                                // isReconnection stays true afterwards. A failed flag is turned
                                // into a request to refresh the GATT cache.
                                if (BluetoothFuncManager.getInstance().isOTAFail()) {
                                    BluetoothFuncManager.getInstance().setOTAFail(false);
                                    BluetoothFuncManager.getInstance().setNeedRefreshGattCach(true);
                                }
                                //手环升级首页服务连接的断开
                                BluetoothFuncManager.getInstance().disconnect();
                                try {
                                    // The poll is blocked for these 20 seconds before a reconnect
                                    // is requested.
                                    Thread.sleep(20000);//这个设备预留重启时间
                                    PaibandDataHandler.requestNetInfoAndConnectTransaction(false);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                isReconnection = true;
                            }

                            // Until the device reconnects, each tick only repeats this check;
                            // clearing hasNextPag sends later ticks back to stage polling.
                            if (BluetoothFuncManager.getInstance().isConnected()) {
                                hasNextPag = false;
                                PaibandDataHandler.clearSyncFlag();
                                if (BluetoothFuncManager.getInstance().isNeedRefreshGattCach()) {
                                    BluetoothFuncManager.getInstance().setNeedRefreshGattCach(false);
                                    try {
                                        // The short pause runs only when a cache refresh was
                                        // requested.
                                        Thread.sleep(600);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                                String tempUri = s0Veriosn;
                                String[] splits = tempUri.split("/");
                                // Updating fileName is what ends the next completion. With m0
                                // "a/m0.bin" and s0 "a/s0.bin", the first finish gives fileName
                                // "m0.bin", which m0Version ends with, so hasNextPag is set. The
                                // second finish gives "s0.bin", which does not match, so
                                // updateStatus becomes 0.
                                fileName = splits[splits.length - 1];
                                BluetoothFuncManager.getInstance().startOTA(OtaUpgradeActivity.this, Uri.parse(tempUri), fileName);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        initProgressView();
                                    }
                                });

                            }
                        } else {
                            status = BluetoothFuncManager.getInstance().getUpgradeStage();
                            mProgress = BluetoothFuncManager.getInstance().getUpgradeProgress();
                            /**
                             * 升级完成的处理
                             */
                            updateStatus = -1;
                            // Finishing the m0 file moves on to s0, when given, instead of ending the run.
                            if (status == 0x3EB) {
                                if (m0Version != null && s0Veriosn != null && m0Version.endsWith(fileName)) {
                                    hasNextPag = true;
                                } else {
                                    updateStatus = 0;
                                }
                            }

                            // These checks run after the completion check, so stage 0x3EC or
                            // Bluetooth being off overrides a success in the same tick.
                            if (status == 0x3EC) {
                                updateStatus = 1;
                            }
                            if (!BluetoothFuncManager.getInstance().checkBluetoothEnable()) {
                                updateStatus = 1;
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    refreshProgressView(mProgress, updateStatus);
                                }
                            });
                            // Unsubscribing inside the callback stops further ticks once a final
                            // status is reached.
                            if (updateStatus == 0 || updateStatus == 1) {
                                otaSubscription.unsubscribe();
                                otaSubscription = null;
                            }
                        }
                    }
                });


    }

    private void initProgressView() {
        view1.setVisibility(View.GONE);
        layoutButtonOta.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
        progress.setProgress(0);
        tvDes.setText(getString(R.string.ota_upgrade_in_progress));
        tvContent.setText(fileName + getString(R.string.ota_data_synchronization_condition));
    }

    private void refreshProgressView(int mProgress, int updateStatus) {
        // 0 and 1 are final. The device is disconnected and the buttons return with only the
        // cancel button, relabelled as confirm.
        if (updateStatus == 0 || updateStatus == 1) {
            BluetoothFuncManager.getInstance().disconnect();
            progress.setVisibility(View.GONE);
            view1.setVisibility(View.VISIBLE);
            layoutButtonOta.setVisibility(View.VISIBLE);
            tvBeginOta.setVisibility(View.GONE);
            tvCancelOta.setVisibility(View.VISIBLE);
            tvCancelOta.setText(getString(R.string.confirm));
            // The listener is set here because a forced upgrade never attached it in onCreate; the
            // button then calls finish.
            tvCancelOta.setOnClickListener(this);
            //返回升级结果

            Intent data = new Intent();
            if (updateStatus == 0) {
                tvDes.setText(getString(R.string.ota_success_upgraded));
                tvContent.setText(getString(R.string.ota_current_version_number) + fileName);
                data.putExtra("ota_result", true);

            } else {
                tvDes.setText(R.string.ota_failed_upgraded);
                tvContent.setText(R.string.ota_failed_version_number);
                data.putExtra("ota_result", false);
            }
            // The result is set before the user leaves, so it reaches the caller whether they
            // press confirm or back.
            setResult(0x2711, data);
        } else {
            // Progress values of 0 or 1 leave the bar at its earlier value.
            if (mProgress > 1) {
                progress.setProgress(mProgress);
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is swallowed with a toast while the upgrade is forced and not yet started, or
            // while a run has not reached 0 or 1.
            if (isForceOTA || (updateStatus != 0 && updateStatus != 1)) {
                ToastUtils.showToastShort(this, getString(R.string.ota_wait_for));
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Subcriber(tag = "syncData")
    public void deviceNotFound(int isFound) {
        // Only an isFound of 5 counts, and it fails the run only during the wait to reconnect for
        // s0.
        if (isFound == 5) {
            if (isReconnection && hasNextPag) {
                otaFail("未找到手环设备");
            }
        }
    }

    @Subcriber(tag = "event_bus_bluetooth_status")
    public void connectionStatusChange(int status) {
        // A status of 0 fails the run under the same reconnection-window condition as
        // deviceNotFound.
        if (status == 0) {
            if (isReconnection && hasNextPag) {
                otaFail("连接手环失败");
            }
        }
    }

    private void otaFail(String msg) {
        // Both callers reach this only while hasNextPag is true, when the poll is still
        // subscribed, so otaSubscription is non-null here. Clearing hasNextPag keeps the poll from
        // sending s0.
        hasNextPag = false;
        otaSubscription.unsubscribe();
        otaSubscription = null;
        updateStatus = 1;
        refreshProgressView(0, updateStatus);
        ToastUtils.showToastLong(this, msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        // The poll may still be running, so it is stopped before its callbacks touch views of a
        // destroyed activity.
        if (otaSubscription != null) {
            otaSubscription.unsubscribe();
            otaSubscription = null;
        }

    }
}
