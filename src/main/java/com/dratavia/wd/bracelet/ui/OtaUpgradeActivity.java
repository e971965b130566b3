/*
 * Runs an over-the-air firmware upgrade of a bracelet with up to two packages, m0Version first and
 * then s0Version, showing a prompt, a progress ring and a result. Tapping begin calls handleOTA,
 * which starts the first package through BluetoothFuncManager and then polls that manager once a
 * second for stage and progress. The poller and the UI thread share hasNextPag, isReconnection,
 * failVersion, fileName and updateStatus. A finished first package or a first failure sets
 * hasNextPag, and later ticks then disconnect, reconnect and start the next package or repeat the
 * failed one. Event-bus callbacks fail the run if the reconnect breaks, and the result reaches the
 * caller through setResult.
 */
package com.dratavia.wd.bracelet.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dratavia.wd.R;
import com.dratavia.wd.bracelet.BluetoothFuncManager;
import com.dratavia.wd.bracelet.util.PaibandDataHandler;
import com.sunnybear.library.controller.eventbus.EventBusHelper;
import com.sunnybear.library.controller.eventbus.Subcriber;
import com.sunnybear.library.util.Logger;
import com.sunnybear.library.util.ToastUtils;
import com.sunnybear.library.view.RoundProgressBar;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class OtaUpgradeActivity extends Activity implements View.OnClickListener {
    /**
     * Keys for the intent extras read in onCreate. The two version extras hold package locations,
     * and the last path segment of each becomes fileName.
     */
    public static final String FORCE_OTA = "force_ota";
    public static final String M0_VERSION = "m0_version";
    public static final String S0_VERSION = "s0_version";

    public static final String TAG = "OtaUpgradeActivity";

    @Bind(R.id.progress)
    RoundProgressBar progress;

    @Bind(R.id.tv_des)
    TextView tvDes;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.view_1)
    View view1;
    @Bind(R.id.tv_cancel_ota)
    TextView tvCancelOta;
    @Bind(R.id.view_2)
    View view2;
    @Bind(R.id.tv_begin_ota)
    TextView tvBeginOta;
    @Bind(R.id.layout_button_ota)
    LinearLayout layoutButtonOta;

    private Subscription otaSubscription;
    /**
     * Holds -1 while an upgrade runs, 0 after success and 1 after failure. refreshProgressView and
     * onKeyDown treat only 0 and 1 as finished. Before begin is tapped it keeps the int default 0.
     */
    private int updateStatus;

    /**
     * hasNextPag means another package (the second one, or a retry) must be started after
     * reconnecting. isReconnection marks that the disconnect and reconnect for it were already
     * issued. isForceOTA hides cancel and blocks the back key until begin is tapped.
     */
    private boolean isForceOTA = false, hasNextPag = false, isReconnection = false;
    /**
     * fileName is the package being flashed. failVersion holds the location of a package that
     * failed once and is being retried, and is null otherwise.
     */
    private String fileName, m0Version, s0Version, failVersion;

    //升级过程中保持唤醒的wake lock
    private PowerManager.WakeLock mWakeLock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ota_upgrade);
        //保持屏幕长亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //升级过程中保持屏幕和CPU唤醒
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        // Acquired in onResume and released in onPause, so the lock is held only while this screen
        // is in front.
        mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, TAG);
        ButterKnife.bind(this);
        EventBusHelper.register(this);

        // The launching intent must carry extras, because the returned bundle is used right away.
        Bundle args = getIntent().getExtras();
        isForceOTA = args.getBoolean(FORCE_OTA);
        m0Version = args.getString(M0_VERSION);
        s0Version = args.getString(S0_VERSION);

        Logger.dSave(TAG, "isForceOTA:" + isForceOTA);
        Logger.dSave(TAG, "m0Version:" + m0Version);
        Logger.dSave(TAG, "s0Version:" + s0Version);

        // A forced upgrade hides cancel and its divider and attaches no cancel listener, so begin
        // is the only way forward.
        if (isForceOTA) {
            //强制升级
            tvCancelOta.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
        } else {
            tvCancelOta.setOnClickListener(this);
        }
        tvBeginOta.setOnClickListener(this);

        tvDes.setText(getString(R.string.ota_new_version_available));
        tvContent.setText(getString(R.string.ota_upgrade_time));
        BluetoothFuncManager.getInstance().attachOTAListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWakeLock.acquire();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWakeLock.release();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel_ota:
                finish();
                break;
            case R.id.tv_begin_ota:
                // Clearing isForceOTA hands back-key blocking over to updateStatus, which stays -1
                // until the run ends.
                isForceOTA = false;
                handleOTA();
                break;
        }
    }

    private void handleOTA() {
        Logger.dSave(TAG, "handleOTA()");
        // The first package is m0Version when given, else s0Version, so at least one must be set.
        // Example: "dir/sub/pkg.bin" splits on '/' and fileName becomes "pkg.bin".
        String url = m0Version != null ? m0Version : s0Version;
        String[] splits = url.split("/");
        fileName = splits[splits.length - 1];
        initProgressView();
        // Marked as running before the ticks start, so the back key stays blocked and a result
        // from a previous run is not read as final.
        updateStatus = -1;
        BluetoothFuncManager.getInstance().startOTA(this, Uri.parse(url), fileName);
        // interval delivers on a background scheduler, so view changes go through runOnUiThread.
        // Each sleep inside the callback also holds back the ticks that follow.
        otaSubscription = Observable.interval(1, TimeUnit.SECONDS).subscribe(new Action1<Long>() {
            // Stage and progress persist across ticks. The runnable posted below reads mProgress
            // when it runs on the UI thread.
            int status = 1000, mProgress = 0;

            @Override
            public void call(Long aLong) {
                // While hasNextPag is set, a tick drives the reconnect and the next start.
                // Otherwise it reads stage and progress from the manager.
                if (hasNextPag) {
                    // Runs once per queued package. isReconnection is set after the disconnect and
                    // reconnect, so later ticks only wait for isConnected.
                    if (!isReconnection) {
                        Logger.dSave(TAG, "Reconnection");
                        if (BluetoothFuncManager.getInstance().isOTAFail()) {
                            BluetoothFuncManager.getInstance().setOTAFail(false);
                            //上次升级失败，重连后需要刷新gatt缓存
                            BluetoothFuncManager.getInstance().setNeedRefreshGattCach(true);
                        }
                        //断开上次连接
                        BluetoothFuncManager.getInstance().disconnect();
                        //等待20秒后重连
                        try {
                            // Waits 20 s on the ticker thread before reconnecting, and no tick
                            // runs during the wait.
                            Thread.sleep(20000);
                            //重连
                            PaibandDataHandler.connectPaiband();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        isReconnection = true;
                    }
                    //当连接成功之后才开始下一步
                    if (BluetoothFuncManager.getInstance().isConnected()) {
                        //需要刷新gatt缓存时稍作等待
                        if (BluetoothFuncManager.getInstance().isNeedRefreshGattCach()) {
                            BluetoothFuncManager.getInstance().setNeedRefreshGattCach(false);
                            try {
                                Thread.sleep(600);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        //重连并且 启动下一轮ota
                        String url = failVersion != null ? failVersion : s0Version;
                        String[] splits = url.split("/");
                        fileName = splits[splits.length - 1];
                        Logger.dSave(TAG, "startOTA M1");
                        BluetoothFuncManager.getInstance().startOTA(OtaUpgradeActivity.this, Uri.parse(url), fileName);
                        // hasNextPag is cleared on the UI thread only after the label is rebuilt,
                        // because initProgressView reads it to choose the counter.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                initProgressView();
                                hasNextPag = false;
                            }
                        });
                    }
                } else {
                    status = BluetoothFuncManager.getInstance().getUpgradeStage();
                    mProgress = BluetoothFuncManager.getInstance().getUpgradeProgress();
                    // Each polling tick starts out as running, and only the checks below can mark
                    // it 0 or 1.
                    updateStatus = -1;

                    // At stage 1003, if the file just flashed is the m0Version package and an
                    // s0Version package is given, it is queued. Any other file ends as success.
                    if (status == 1003) {
                        //保证 M0版本不为空并 且 最后一页升级成功才去升级S0
                        if (m0Version != null && s0Version != null && m0Version.endsWith(fileName)) {
                            // Queues s0Version. Clearing failVersion gives the second package its
                            // own single retry.
                            hasNextPag = true;
                            isReconnection = false;
                            failVersion = null;
                        } else {
                            //升级成功
                            updateStatus = 0;
                        }
                    }
                    // At stage 1004, the first failure queues a retry of the failed package after
                    // 10 s; failVersion keeps it.
                    if (status == 1004) {
                        // Example: m0 fails, failVersion is null, so it becomes m0Version and m0
                        // is flashed again after reconnecting. If that retry fails too, this
                        // branch reports failure. If it succeeds, the 1003 branch clears
                        // failVersion before s0 starts.
                        if (failVersion != null) {
                            //升级失败
                            updateStatus = 1;
                        } else {
                            hasNextPag = true;
                            isReconnection = false;
                            try {
                                Thread.sleep(10000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // fileName decides which package failed, and any file not matching
                            // m0Version is treated as s0Version.
                            if (m0Version != null && m0Version.endsWith(fileName)) {
                                failVersion = m0Version;
                            } else {
                                failVersion = s0Version;
                            }
                        }
                    }
                    //蓝牙关闭则视为升级失败
                    if (!BluetoothFuncManager.getInstance().isBluetoothEnable()) {
                        // Checked on every polling tick, so turning Bluetooth off ends the run as
                        // failed even in the middle of a flash.
                        updateStatus = 1;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshProgressView(mProgress, updateStatus);
                        }
                    });
                    // Unsubscribing from inside its own callback stops polling once a final status
                    // has been posted.
                    if (updateStatus == 0 || updateStatus == 1) {
                        otaSubscription.unsubscribe();
                        otaSubscription = null;
                    }
                }
            }
        });
    }

    /**
     * Hides the buttons, shows the ring at zero and builds the red counter label for the package
     * now being sent.
     */
    private void initProgressView() {
        view1.setVisibility(View.GONE);
        layoutButtonOta.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
        progress.setProgress(0);

        StringBuilder sb = new StringBuilder();
        sb.append("当前更新");
        // The label reads "1/1" when only s0Version is given. It reads "2/2" when moving on to the
        // second package or retrying it, and "1/2" otherwise.
        if (m0Version == null && s0Version != null) {
            sb.append("1/1");
        } else {
            // Example: second package queued with failVersion null gives "2/2". A retry of m0 has
            // failVersion equal to m0Version and gives "1/2".
            if (hasNextPag && !m0Version.equals(failVersion)) {
                sb.append("2/2");
            } else {
                sb.append("1/2");
            }
        }
        sb.append(getString(R.string.ota_data_synchronization_condition));
        SpannableString ss = new SpannableString(sb.toString());
        // The prefix appended first is four characters long, so the span from 4 to 7 colors
        // exactly the three-character counter red.
        ss.setSpan(new ForegroundColorSpan(Color.RED), 4, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvDes.setText(getString(R.string.ota_upgrade_in_progress));
        tvContent.setText(ss);
    }

    /**
     * Status 0 or 1 switches to the result layout with one confirm button, which finishes the
     * activity through onClick. Any other status only advances the ring.
     */
    private void refreshProgressView(int mProgress, int updateStatus) {
        if (updateStatus == 0 || updateStatus == 1) {
            // The connection is dropped on both outcomes.
            BluetoothFuncManager.getInstance().disconnect();
            progress.setVisibility(View.GONE);
            view1.setVisibility(View.VISIBLE);
            layoutButtonOta.setVisibility(View.VISIBLE);
            tvBeginOta.setVisibility(View.GONE);
            tvCancelOta.setVisibility(View.VISIBLE);
            tvCancelOta.setText(getString(R.string.confirm));
            tvCancelOta.setOnClickListener(this);
            Intent data = new Intent();
            if (updateStatus == 0) {
                tvDes.setText(getString(R.string.ota_success_upgraded));
                // fileName is the last package flashed, so after a two-package run it names the
                // s0Version file.
                tvContent.setText(getString(R.string.ota_current_version_number) + fileName);
                data.putExtra("ota_result", true);
            } else {
                tvDes.setText(R.string.ota_failed_upgraded);
                tvContent.setText(R.string.ota_failed_version_number);
                data.putExtra("ota_result", false);
            }
            // Result code 10001 with the boolean extra ota_result tells the caller whether the
            // upgrade succeeded.
            setResult(10001, data);
        } else {
            // Progress values 0 and 1 leave the ring as it is.
            if (mProgress > 1) {
                progress.setProgress(mProgress);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: a non-forced screen before begin has updateStatus 0, so back closes it. After
        // begin the value is -1, so back only shows a toast until the run ends.
        if (keyCode == KeyEvent.KEYCODE_BACK && (isForceOTA || (updateStatus != 0 && updateStatus != 1))) {
            ToastUtils.showToastShort(this, getString(R.string.ota_wait_for));
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * The value 2 on this tag fails the run, but only inside the reconnect window, when
     * isReconnection and hasNextPag are both set.
     */
    @Subcriber(tag = "syncData")
    public void deviceNotFound(int isFound) {
        if (isFound == 2 && isReconnection && hasNextPag) {
            otaFail("未找到手环设备");
        }
    }

    @Subcriber(tag = "event_bus_bluetooth_status")
    public void connectionStatusChange(int status) {
        // Status 0 inside the reconnect window fails the run. Connection changes at other times
        // are ignored here.
        if (status == 0 && isReconnection && hasNextPag) {
            otaFail("连接手环失败");
        }
    }

    /**
     * Clears hasNextPag first so the two event checks above stop matching, then stops polling and
     * shows the failure layout with progress 0.
     */
    private void otaFail(String msg) {
        Logger.dSave(TAG, msg);
        hasNextPag = false;
        otaSubscription.unsubscribe();
        otaSubscription = null;
        updateStatus = 1;
        refreshProgressView(0, updateStatus);
        ToastUtils.showToastLong(this, msg);
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops the ticker from touching views or starting uploads after the screen
        // is gone. The OTA listener attached in onCreate is detached too.
        super.onDestroy();
        EventBusHelper.unregister(this);
        if (otaSubscription != null) {
            otaSubscription.unsubscribe();
            otaSubscription = null;
        }
        BluetoothFuncManager.getInstance().detachOTAListener(this);
    }
}
