/*
 * Coordinates a wristband sync as a chain of steps queued on one BlockedTaskManager under a single
 * tag. The chain looks up the band's serial from the server and its MAC from the serial, then
 * connects over Bluetooth. It fetches sleep, alarm and heart-measure settings and pushes them to
 * the band. Device data read back is stored and uploaded. Each step's callback either calls
 * finishTask then next to move on, or calls syncPaibandFailed, which clears the chain. Static
 * state (current serial, child id, fetched settings, status and timeout subscriptions) is shared
 * between the steps, the Bluetooth listener and the public helpers, and results are posted on the
 * event bus.
 */
package com.dratavia.wd.bracelet.util;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dratavia.wd.GlobalApplication;
import com.dratavia.wd.account.AccountApi;
import com.dratavia.wd.account.AccountHelper;
import com.dratavia.wd.bracelet.BluetoothFuncManager;
import com.dratavia.wd.bracelet.model.bean.AlarmSettingsCallbackBean;
import com.dratavia.wd.bracelet.model.bean.FirmwareUpdateBean;
import com.dratavia.wd.bracelet.model.bean.HeartMeasureSettingsCallbackBean;
import com.dratavia.wd.bracelet.model.bean.PaibandChildrenListInfoCallbackBean;
import com.dratavia.wd.bracelet.model.bean.PaibandDeviceCallbackBean;
import com.dratavia.wd.bracelet.model.bean.PaibandInstructionsBean;
import com.dratavia.wd.bracelet.model.bean.PaibandRequestBody;
import com.dratavia.wd.bracelet.model.bean.SleepTraceTimeCallbackBean;
import com.dratavia.wd.bracelet.model.bean.UploadChildDataCallbackBean;
import com.dratavia.wd.bracelet.model.bean.UploadDataBean;
import com.dratavia.wd.db.DataBaseManager;
import com.dratavia.wd.db.PaibandDBManager;
import com.dratavia.wd.db.entity.PaibandDB;
import com.dratavia.wd.model.ChildInfo;
import com.dratavia.wd.paibot.manage.model.bean.CommonBindResponse;
import com.dratavia.wd.retrofit.HttpCode;
import com.dratavia.wd.retrofit.HttpHelper;
import com.dratavia.wd.retrofit.ParamsBuilder;
import com.dratavia.wd.retrofit.RetrofitManager;
import com.dratavia.wd.util.Constants;
import com.dratavia.wd.util.DiscCacheUtils;
import com.sunnybear.library.controller.eventbus.EventBusHelper;
import com.sunnybear.library.util.Logger;
import com.sunnybear.library.util.PreferenceUtils;
import com.sunnybear.library.util.StringUtils;
import com.sunnybear.library.util.ZipUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * 手环相关操作帮助类
 */
public class PaibandDataHandler {

    private static final String Tag = "PaibandDataHandler";

    /**
     * Connection states are kept in paibandStatus and posted with the "event_bus_bluetooth_status"
     * tag; bluetoothConnectStatusChange stores the listener's value directly, so these numbers
     * must match what BluetoothFuncManager reports.
     */
    public static final int BLUETOOTH_DISABLE = -1;//手机蓝牙未开启
    public static final int DISCONNECTED = 0;//手环蓝牙处于断开状态
    public static final int CONNECTING = 1;//手环蓝牙处于正在搜索连接状态
    public static final int CONNECTED = 2;//手环蓝牙处于已连接状态
    public static final int SYNC_DATA = 4;//手环蓝牙处于数据同步和读取状态

    /**
     * Sync results are posted with the "syncData" tag; their values overlap the connection states
     * (0 is both DISCONNECTED and SYNC_SUCCESS), so a subscriber can only tell them apart by the
     * tag.
     */
    public static final int SYNC_SUCCESS = 0;//数据同步成功,且有最新运动,心率,睡眠数据
    public static final int SYNC_SUCCESS_NO_DATA = 1;//数据同步成功,无最新运动,心率,睡眠数据
    public static final int SYNC_FAILED_NO_DEVICE = 2;//搜索不到设备
    public static final int SYNC_FAILED_SETTING_GET_FAILED = 3;//设置信息读取失败,比如serial id,设置,地址等
    public static final int SYNC_FAILED_UPLOAD_FAILED = 4;//数据上传失败
    public static final int SYNC_FAILED_OTA_FAILED = 5;//OTA更新失败
    public static final int SYNC_FAILED_OTA_AVAILABLE = 6;//OTA有可用更新
    public static final int SYNC_FAILED_INTERACT_PAIBAND_FAILED = 7;//和手环交互错误
    public static final int SYNC_FAILED_DEVICE_DISCONNECTED = 8;//数据同步过程中断开连接
    public static final int SYNC_FAILED_CONNECT_TIMEOUT = 9;//40S内未连接到设备,视为连接失败

    /**
     * Set by requestPaibandSN and overwritten with the server's serial in requestPaibandMac; later
     * steps and the upload read it, so it must be filled before they run.
     */
    private static String paibandSNLocal = "";//默认SN序列号
    /**
     * Taken from the current child id when requestPaibandSN runs; it picks the matching device,
     * keys the saved serial and sync time, and tags stored rows.
     */
    private static int cidLocal = 0;//默认儿童ID

    /**
     * Replaced as a whole by the server's list in requestPaibandSleepSetting, then sent to the
     * band by interactPaiband.
     */
    private static List<SleepTraceTimeCallbackBean.SubClass> paibandSleepTraceTimeSettings = new ArrayList<>();//儿童睡眠时间设置
    /**
     * Keyed by alarm time, with the repeat string and category as the pair; rebuilt on each
     * successful alarm request.
     */
    private static Map<String, Pair<String, Integer>> paibandAlarmSettings = new HashMap<>();//儿童提醒闹钟设置
    /**
     * Rebuilt on each successful heart-measure request; each entry is one time string sent to the
     * band.
     */
    private static List<String> paibandHeartMeasureSettings = new ArrayList<>();//儿童心率测量时间段设置

    /**
     * Written by the chain steps, the timeout timers, the listener and syncPaibandFailed; read
     * through getPaibandStatus.
     */
    private static int paibandStatus = DISCONNECTED;//手环当前状态,默认0:断开连接
    /**
     * Holds the last 0A01 reply; stays 0 until one arrives, which blocks the OTA_AVAILABLE result.
     */
    private static int voltage;

    private static final String TASK_TAG = "task_tag";

    /**
     * Covers both requestPaibandSN and requestPaibandMac; the MAC callback cancels it, so a
     * callback that finds it cancelled has already timed out and returns at once.
     */
    private static Subscription paibandInfoSubscription;//serial id获取超时定时器对象
    /**
     * Started by requestPaibandSleepSetting and checked by the alarm and heart callbacks, so those
     * two steps depend on running after the sleep step. The heart callback cancels it.
     */
    private static Subscription paibandSettingSubscription;//信息设置超时定时器对象
    /**
     * Started after a connect is requested; cancelled when services are discovered or when the
     * scan returns no device.
     */
    private static Subscription connectTimeoutSubscription;//蓝牙搜索超时定时器对象

    /**
     * All chain methods share this manager and TASK_TAG, so starting one chain while another is
     * pending mixes their steps.
     */
    private static BlockedTaskManager blockedTaskManager = new BlockedTaskManager();//循环执行任务管理类

    /**
     * 获取儿童CID
     *
     * @return 儿童CID
     */
    public static int getCidLocal() {
        return cidLocal;
    }

    /**
     * 获取手环状态
     * 此函数调用时内部会首先检测手机蓝牙是否开启
     *
     * @return 手环当前状态
     */
    public static int getPaibandStatus() {
        // Once set, BLUETOOTH_DISABLE stays in paibandStatus after Bluetooth is turned back on,
        // until another method writes a new status.
        if (!BluetoothFuncManager.getInstance().isBluetoothEnable()) {
            paibandStatus = BLUETOOTH_DISABLE;
        }
        return paibandStatus;
    }

    /**
     * 自动搜索和同步账号对应手环
     * 此函数将会搜索和当前账户以及存储的儿童相对应手环的MAC地址,
     * 连接完成后接着读取设置信息并同步到手环
     */
    public static void searchAndSyncPaiband() {
        // Full chain: serial, MAC and connect, voltage and firmware check, sleep, alarm and heart
        // settings, then the push to the band. The connect step advances from onServiceDiscovered
        // and the firmware step advances from the 0B01 reply, not from their own methods.
        blockedTaskManager.beginTransaction();
        blockedTaskManager.addNewTask(TASK_TAG, new Runnable() {
            @Override
            public void run() {
                requestPaibandSN();
            }
        });
        blockedTaskManager.addNewTask(TASK_TAG, new Runnable() {
            @Override
            public void run() {
                requestPaibandMac();
            }
        });
        blockedTaskManager.addNewTask(TASK_TAG, new Runnable() {
            @Override
            public void run() {
                requestPaibandVoltageAndFirmwareVersion();
            }
        });
        blockedTaskManager.addNewTask(TASK_TAG, new Runnable() {
            @Override
            public void run() {
                requestPaibandSleepSetting();
            }
        });
        blockedTaskManager.addNewTask(TASK_TAG, new Runnable() {
            @Override
            public void run() {
                requestPaibandAlarmSetting();
            }
        });
        blockedTaskManager.addNewTask(TASK_TAG, new Runnable() {
            @Override
            public void run() {
                requestPaibandHeartMeasureSettings();
            }
        });
        blockedTaskManager.addNewTask(TASK_TAG, new Runnable() {
            @Override
            public void run() {
                interactPaiband();//和手环交互();
            }
        });
        blockedTaskManager.endTransaction();
    }

    /**
     * 只连接手环;
     * 此函数将会搜索和当前账户以及存储的儿童相对应手环的MAC地址
     * 并自动进行连接
     */
    public static void connectPaiband() {
        // Only the first two steps of the full chain; the chain advances from onServiceDiscovered
        // once the connection is up.
        blockedTaskManager.beginTransaction();
        blockedTaskManager.addNewTask(TASK_TAG, new Runnable() {
            @Override
            public void run() {
                requestPaibandSN();
            }
        });
        blockedTaskManager.addNewTask(TASK_TAG, new Runnable() {
            @Override
            public void run() {
                requestPaibandMac();
            }
        });
        blockedTaskManager.endTransaction();
    }

    /**
     * 同步当前手环
     * 此函数将会读取配置信息并发送到手环;
     */
    public static void syncPaiband() {
        // Assumes a band is already connected and paibandSNLocal is set. The sleep step comes
        // first because it starts the timer that the alarm and heart steps check. The firmware
        // step comes after the settings here, unlike in searchAndSyncPaiband.
        blockedTaskManager.beginTransaction();
        blockedTaskManager.addNewTask(TASK_TAG, new Runnable() {
            @Override
            public void run() {
                requestPaibandSleepSetting();
            }
        });
        blockedTaskManager.addNewTask(TASK_TAG, new Runnable() {
            @Override
            public void run() {
                requestPaibandAlarmSetting();
            }
        });
        blockedTaskManager.addNewTask(TASK_TAG, new Runnable() {
            @Override
            public void run() {
                requestPaibandHeartMeasureSettings();
            }
        });
        blockedTaskManager.addNewTask(TASK_TAG, new Runnable() {
            @Override
            public void run() {
                requestPaibandVoltageAndFirmwareVersion();
            }
        });
        blockedTaskManager.addNewTask(TASK_TAG, new Runnable() {
            @Override
            public void run() {
                interactPaiband();//和手环交互();
            }
        });
        blockedTaskManager.endTransaction();
    }

    /**
     * 此函数用于根据儿童CID获取对应的手环的serial id,
     * 并且将它们存储到内存中,SP,等,以便后面根据SN来获取对应的MAC地址,
     * 增加超时定时器,1分钟内未获取到手环serial id视为失败;
     */
    public static void requestPaibandSN() {
        Logger.i(Tag, "requestPaibandSN");
        // If neither lookup finishes in 60 seconds, the status drops to DISCONNECTED, the chain is
        // cleared and SYNC_FAILED_NO_DEVICE is posted.
        paibandInfoSubscription = Observable.timer(60L, TimeUnit.SECONDS).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                paibandStatus = DISCONNECTED;
                blockedTaskManager.clear();
                EventBusHelper.post(SYNC_FAILED_NO_DEVICE, "syncData");
            }
        });
        paibandStatus = CONNECTING;
        // Integer.valueOf throws NumberFormatException if the stored child id is not numeric.
        cidLocal = Integer.valueOf(AccountHelper.getCurrentChildId());
        HttpHelper.getInstance().getRxResult(RetrofitManager.getBluetoothAttachToycenterApi().
                        requestPaibandChildrenListInfo(AccountHelper.getCurrentToken()
                                , AccountHelper.getCurrentUid(), AccountApi.APP_ID, AccountHelper.getCurrentChildId()),
                new Action1<PaibandChildrenListInfoCallbackBean>() {
                    @Override
                    public void call(PaibandChildrenListInfoCallbackBean paibandChildrenListInfoCallbackBean) {
                        // A late reply after the timeout is ignored so it cannot restart a chain
                        // that has already been cleared.
                        if (paibandInfoSubscription.isUnsubscribed())
                            return;
                        if (paibandChildrenListInfoCallbackBean.getHttp_code() == HttpCode.HTTP_SUCCESS_CODE) {
                            // Only the first device whose cid matches is used. If none matches,
                            // nothing is called here and the 60-second timer later reports
                            // SYNC_FAILED_NO_DEVICE.
                            for (PaibandChildrenListInfoCallbackBean.SubClass.DeviceInfo deviceInfo :
                                    paibandChildrenListInfoCallbackBean.getData().getDevices()) {
                                if (deviceInfo.getCid() == cidLocal) {
                                    //保存到本地变量
                                    paibandSNLocal = deviceInfo.getDevice_id();
                                    Logger.e(Tag, "cid--> " + cidLocal + "\r\n" + "SN-->" + paibandSNLocal);
                                    //保存到SP
                                    PreferenceUtils.save("current_child_paiband_sn" + cidLocal, paibandSNLocal);
                                    // The info timer is left running on purpose: it still covers
                                    // the MAC lookup that runs next.
                                    blockedTaskManager.finishTask(TASK_TAG);
                                    blockedTaskManager.next();
                                    return;
                                }
                            }
                        } else {
                            paibandInfoSubscription.unsubscribe();
                            syncPaibandFailed(SYNC_FAILED_NO_DEVICE, DISCONNECTED);
                        }
                    }
                }, null);
    }

    /**
     * 请求手环对应的MAC地址;
     */
    private static void requestPaibandMac() {
        Logger.i(Tag, "requestPaibandInfoTransaction");
        String deviceType = "band";//手环设备类型
        String serialType = "SN";//手环序列号名字
        String uid = AccountHelper.getCurrentUid();
        String accessToken = AccountHelper.getCurrentToken();
        String appId = AccountApi.APP_ID;
        // The body is built from the serial that requestPaibandSN stored, so this step must run
        // after it.
        PaibandRequestBody paibandRequestBody = new PaibandRequestBody(deviceType, serialType, paibandSNLocal, uid, accessToken, appId);
        Gson gson = new Gson();
        String paibandRequestBodyStr = gson.toJson(paibandRequestBody);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paibandRequestBodyStr);

        HttpHelper.getInstance().getRxResult(RetrofitManager.getPaibandDeviceApi().requestRxDeviceInfoNew(requestBody),
                new Action1<PaibandDeviceCallbackBean>() {
                    @Override
                    public void call(PaibandDeviceCallbackBean paibandDeviceCallbackBean) {
                        if (paibandInfoSubscription.isUnsubscribed())
                            return;
                        // Cancelling here ends the 60-second lookup window; from now on the
                        // 40-second connect timer alone covers the connection.
                        paibandInfoSubscription.unsubscribe();
                        if (paibandDeviceCallbackBean.getErro_code() == 0) {
                            // The serial returned by the server replaces the local one, and later
                            // settings and upload calls use it.
                            paibandSNLocal = paibandDeviceCallbackBean.getInfo().getSerial_num();
                            //搜索并连接序列号对应的设备
                            Logger.i(Tag, "DEVICE MAC:" + paibandDeviceCallbackBean.getInfo().getMac());
                            // The chain does not advance here;
                            // bluetoothListener.onServiceDiscovered calls finishTask and next once
                            // the connection is ready.
                            BluetoothFuncManager.getInstance().connectSpecificDevice(GlobalApplication.getInstance(),
                                    paibandDeviceCallbackBean.getInfo().getMac(), bluetoothListener);
                            // If services are not discovered within 40 seconds, the status is set
                            // to DISCONNECTED and SYNC_FAILED_CONNECT_TIMEOUT is posted.
                            connectTimeoutSubscription = Observable.timer(40L, TimeUnit.SECONDS)
                                    .subscribe(new Action1<Long>() {
                                        @Override
                                        public void call(Long aLong) {
                                            syncPaibandFailed(SYNC_FAILED_CONNECT_TIMEOUT, DISCONNECTED);
                                        }
                                    });
                        } else {
                            paibandInfoSubscription.unsubscribe();
                            /**
                             * 手环异常后的情况
                             */
                            syncPaibandFailed(SYNC_FAILED_NO_DEVICE, DISCONNECTED);

                        }

                    }
                }, null);
    }

    /**
     * 请求手环的工作电压和固件版本号;
     */
    public static boolean requestPaibandVoltageAndFirmwareVersion() {
        Logger.i(Tag, "requestPaibandVoltageAndFirmwareVersion");
        //如果手环正在进行任务,不开启新任务
        if (!BluetoothFuncManager.getInstance().isTasksFinished()) {
            // Returning false leaves any queued Bluetooth commands untouched; the chain steps
            // ignore this return value.
            return false;
        }
        // Voltage is queued before version, so the 0A01 reply is expected to set voltage before
        // the 0B01 handler checks it.
        BluetoothFuncManager.getInstance().clearTasks();
        BluetoothFuncManager.getInstance().getDeviceVoltage();
        BluetoothFuncManager.getInstance().getDeviceVersion();
        BluetoothFuncManager.getInstance().startTask();
        return true;
    }

    /**
     * 请求儿童睡眠时间;
     */
    private static void requestPaibandSleepSetting() {
        Logger.i(Tag, "requestPaibandSleepSetting");
        // The status is posted here with the bluetooth-status tag, so screens learn that syncing
        // has begun before any settings arrive.
        paibandStatus = SYNC_DATA;
        EventBusHelper.post(PaibandDataHandler.SYNC_DATA, "event_bus_bluetooth_status");
        // On timeout this sets CONNECTING, not CONNECTED as the failure callbacks below do.
        paibandSettingSubscription = Observable.timer(60L, TimeUnit.SECONDS).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                paibandStatus = CONNECTING;
                blockedTaskManager.clear();
                EventBusHelper.post(SYNC_FAILED_SETTING_GET_FAILED, "syncData");
            }
        });
        HttpHelper.getInstance().getRxResult(RetrofitManager.getBluetoothAttachToycenterApi().
                        requestSleepTraceTimeSettings(Integer.valueOf(AccountApi.APP_ID), paibandSNLocal,
                                AccountHelper.getCurrentToken(), AccountHelper.getCurrentUid())
                , new Action1<SleepTraceTimeCallbackBean>() {
                    @Override
                    public void call(SleepTraceTimeCallbackBean sleepTraceTimeCallbackBean) {
                        if (paibandSettingSubscription.isUnsubscribed())
                            return;
                        if (sleepTraceTimeCallbackBean.getHttp_code() == HttpCode.HTTP_SUCCESS_CODE) {
                            // The list from the response is stored as-is; it is not copied or
                            // filtered.
                            paibandSleepTraceTimeSettings = sleepTraceTimeCallbackBean.getData();
                            blockedTaskManager.finishTask(TASK_TAG);
                            blockedTaskManager.next();
                        } else {
                            // The timer is cancelled before reporting, so it cannot post a second
                            // failure later.
                            paibandSettingSubscription.unsubscribe();
                            syncPaibandFailed(SYNC_FAILED_SETTING_GET_FAILED, CONNECTED);
                        }
                    }
                }, null);
    }

    /**
     * 请求儿童闹钟设置;
     */
    private static void requestPaibandAlarmSetting() {
        Logger.i(Tag, "requestPaibandAlarmSetting");
        // No timer is started here; this step relies on paibandSettingSubscription from the sleep
        // step, so a timeout there also stops this reply.
        paibandStatus = SYNC_DATA;
        HttpHelper.getInstance().getRxResult(RetrofitManager.getBluetoothAttachToycenterApi().
                        requestAlarmSettings(cidLocal, AccountApi.APP_ID, AccountHelper.getCurrentToken(), AccountHelper.getCurrentUid()),
                new Action1<AlarmSettingsCallbackBean>() {
                    @Override
                    public void call(AlarmSettingsCallbackBean alarmSettingsCallbackBean) {
                        if (paibandSettingSubscription.isUnsubscribed())
                            return;
                        if (alarmSettingsCallbackBean.getHttp_code() == HttpCode.HTTP_SUCCESS_CODE) {
                            // Clearing first means an empty or null list from the server leaves no
                            // alarms, and the push step will send none.
                            paibandAlarmSettings.clear();
                            if (alarmSettingsCallbackBean.getData().getList() != null && alarmSettingsCallbackBean.getData().getList().size() > 0) {
                                for (AlarmSettingsCallbackBean.SubClass.ClockInfo clockInfo : alarmSettingsCallbackBean.getData().getList()) {
                                    Pair<String, Integer> pair = new Pair<>(clockInfo.getRepeat(), clockInfo.getCategory());
                                    // Alarms are keyed by time. A later entry with the same time
                                    // overwrites an earlier one.
                                    paibandAlarmSettings.put(clockInfo.getTime(), pair);
                                }
                            }
                            blockedTaskManager.finishTask(TASK_TAG);
                            blockedTaskManager.next();
                        } else {
                            paibandSettingSubscription.unsubscribe();
                            syncPaibandFailed(SYNC_FAILED_SETTING_GET_FAILED, CONNECTED);
                        }

                    }
                }, null);
    }

    /**
     * 请求儿童单次心跳测量时间设置;
     */
    private static void requestPaibandHeartMeasureSettings() {
        Logger.i(Tag, "requestPaibandHeartMeasureSettings");
        paibandStatus = SYNC_DATA;
        HttpHelper.getInstance().getRxResult(RetrofitManager.getBluetoothAttachToycenterApi().
                        requestHeartMeasureSettings(cidLocal, AccountApi.APP_ID, AccountHelper.getCurrentToken(), AccountHelper.getCurrentUid()),
                new Action1<HeartMeasureSettingsCallbackBean>() {
                    @Override
                    public void call(HeartMeasureSettingsCallbackBean heartMeasureSettingsCallbackBean) {
                        // Like the alarm step, this uses the sleep step's timer.
                        if (paibandSettingSubscription.isUnsubscribed())
                            return;
                        // Cancelled before the code check, so the failure branch below needs no
                        // cancel of its own.
                        paibandSettingSubscription.unsubscribe();
                        if (heartMeasureSettingsCallbackBean.getHttp_code() == HttpCode.HTTP_SUCCESS_CODE) {
                            // An empty server list clears the stored times, so the push sends no
                            // heart-measure times.
                            paibandHeartMeasureSettings.clear();
                            if (heartMeasureSettingsCallbackBean.getData().getList() != null && heartMeasureSettingsCallbackBean.
                                    getData().getList().size() > 0) {
                                for (HeartMeasureSettingsCallbackBean.SubClass.HeartData heartData : heartMeasureSettingsCallbackBean.getData().getList()) {
                                    paibandHeartMeasureSettings.add(heartData.getTime());
                                }
                            }
                            blockedTaskManager.finishTask(TASK_TAG);
                            blockedTaskManager.next();
                        } else {
                            syncPaibandFailed(SYNC_FAILED_SETTING_GET_FAILED, CONNECTED);
                        }
                    }
                }, null);
    }

    /**
     * 和手环交互;
     * 将睡眠,闹钟,心率测量设置发送到手环
     */
    private static void interactPaiband() {
        Logger.i(Tag, "interactPaiband");
        // Fixed values go out with every full push; writePersonalInfo2Paiband is the separate path
        // that sends real nickname, weight and height.
        String nickName = "";
        int weight = 0;
        int height = 0;
        //清空之前的任务
        BluetoothFuncManager.getInstance().clearTasks();
        //发送新任务
        BluetoothFuncManager.getInstance().syncAll2Paiband(nickName, weight, height, paibandSleepTraceTimeSettings, paibandAlarmSettings, paibandHeartMeasureSettings);
        // If the band does not finish within 30 seconds only the failure event is posted; status
        // and the chain are left as they are, unlike in syncPaibandFailed.
        BluetoothFuncManager.getInstance().startTaskWithTimeout(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                EventBusHelper.post(SYNC_FAILED_INTERACT_PAIBAND_FAILED, "syncData");
            }
        }, 30, TimeUnit.SECONDS);
    }

    /**
     * 蓝牙连接监听器;
     * 需要处理蓝牙连接状态和接收到手环回传的数据成功后数据库存储的工作;
     */
    private static BluetoothFuncManager.BluetoothListenerImpl bluetoothListener = new BluetoothFuncManager.BluetoothListenerImpl() {
        @Override
        public void bluetoothDeviceFindResult(BluetoothDevice device) {
            super.bluetoothDeviceFindResult(device);
            Logger.i(Tag, "bluetoothDeviceFindResult :Device Name " + (device != null ? device.getName() : "NULL"));
            // A null device means the scan found nothing, so the connect timer is cancelled and
            // the failure is reported at once instead of waiting 40 seconds.
            if (device == null) {
                connectTimeoutSubscription.unsubscribe();
                syncPaibandFailed(SYNC_FAILED_NO_DEVICE, DISCONNECTED);
            }
        }

        @Override
        public void onServiceDiscovered() {
            super.onServiceDiscovered();
            // Services found means the connection is up, so the 40-second connect timeout is no
            // longer needed.
            connectTimeoutSubscription.unsubscribe();
            Logger.i(Tag, "onServiceDiscovered");
            // On an OTA failure, OTA_FAILED is reported and the chain is cleared, then voltage and
            // version are requested again.
            if (BluetoothFuncManager.getInstance().isOTAFail()) {
                syncPaibandFailed(SYNC_FAILED_OTA_FAILED, CONNECTED);
                requestPaibandVoltageAndFirmwareVersion();//ota fail retry 
            } else {
                try {
                    // Sleeps the calling thread for 500 ms before the chain moves on to the next
                    // step. If interrupted, the chain is not advanced.
                    Thread.sleep(500);
                    blockedTaskManager.finishTask(TASK_TAG);
                    blockedTaskManager.next();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onCommandSuccessCallback(String type, boolean isSetting, Object obj) {
            super.onCommandSuccessCallback(type, isSetting, obj);
            // 0A01 carries the voltage as an Integer; any other payload type leaves the stored
            // voltage unchanged.
            if (type.equals("0A01")) {
                if (obj instanceof Integer) {
                    voltage = (Integer) obj;
                }
            }
            // 0B01 carries the firmware version. The chain step for voltage and version advances
            // only from here.
            if (type.equals("0B01")) {
                GlobalApplication globalApplication = (GlobalApplication) GlobalApplication.getInstance();
                // The array is read as at least three ints: firmware id, major and minor version.
                // If the OTA dialog was already shown, or the payload is not an int[], the step
                // ends without asking the server.
                if (obj instanceof int[] && !globalApplication.isShowedOTADialog()) {
                    int[] version = (int[]) obj;
                    // Example: a reply of {3, 1, 7} asks the server with t=3, m=1, s=7.
                    requestOtaUpdateInfo(version[0], version[1], version[2], new Action1<FirmwareUpdateBean>() {
                        @Override
                        public void call(FirmwareUpdateBean firmwareUpdateBean) {
                            // voltage is the last value from a 0A01 response, and its static
                            // default is 0. OTA_AVAILABLE is reported only when a 200 response
                            // offers an update and the stored voltage is above 29. Otherwise the
                            // chain continues.
                            if (firmwareUpdateBean.getHttp_code() == HttpCode.HTTP_SUCCESS_CODE
                                    && firmwareUpdateBean.getData() != null && voltage > 29) {
                                syncPaibandFailed(SYNC_FAILED_OTA_AVAILABLE, CONNECTED);
                            } else {
                                blockedTaskManager.finishTask(TASK_TAG);
                                blockedTaskManager.next();
                            }
                        }
                    });
                } else {
                    blockedTaskManager.finishTask(TASK_TAG);
                    blockedTaskManager.next();
                }
            }
        }

        @Override
        public void bluetoothConnectStatusChange(int status) {
            super.bluetoothConnectStatusChange(status);
            Logger.i(Tag, "bluetoothConnectStatusChange:" + status);
            // Any reported status overwrites paibandStatus, including during a sync.
            paibandStatus = status;
            // A disconnect during any step reports SYNC_FAILED_DEVICE_DISCONNECTED and clears the
            // chain. The status stays DISCONNECTED because paibandStatus was just set to it.
            if (status == DISCONNECTED) {
                EventBusHelper.post(DISCONNECTED, "event_bus_bluetooth_status");
                syncPaibandFailed(SYNC_FAILED_DEVICE_DISCONNECTED, paibandStatus);
            }
        }

        @Override
        public void onDataReadSuccess(PaibandDB paibandDB) {
            super.onDataReadSuccess(paibandDB);
            // Rows with no content are not stored, but they still reach the finished-tasks check
            // below.
            if (paibandDB != null && !TextUtils.isEmpty(paibandDB.getData_content())) {
                // Rows are tagged with the child id current at the time of reading;
                // getUnuploadData later filters by it.
                paibandDB.setCid(cidLocal + "");
                DataBaseManager paibandDBManager = GlobalApplication.getDataBaseManager(PaibandDBManager.class);
                paibandDBManager.insert(paibandDB);
            }
            // This runs on every read; the upload starts only once BluetoothFuncManager reports
            // that no tasks remain.
            if (BluetoothFuncManager.getInstance().isTasksFinished()) {
                //手环任务全部完成后上传数据
                uploadPaibandData2Server(paibandSNLocal, cidLocal);
            }
        }
    };

    /**
     * 合并非空数据
     *
     * @param uploadDataBeanList 需要合并的数据
     * @return 合并结果
     */
    private static String mergeData(List<PaibandDB> uploadDataBeanList) {
        // Merges each row's JSON by category. Example: row A has 2 motion entries, row B has 1
        // motion and 3 sleep entries, so the result has 3 motion and 3 sleep entries, and heart
        // and friend are left unset.
        UploadDataBean resultBean = new UploadDataBean();
        List<UploadDataBean.MotionDataBean> listMotion = new ArrayList<>();
        List<UploadDataBean.SleepingDataBean> listSleep = new ArrayList<>();
        List<UploadDataBean.HeartRateDataBean> listHeart = new ArrayList<>();
        List<UploadDataBean.FriendDataBean> listFriend = new ArrayList<>();
        for (PaibandDB db : uploadDataBeanList) {
            String beanString = db.getData_content();
            // Empty rows are skipped. A row whose JSON does not parse is dropped silently and the
            // rest are still merged.
            if (!TextUtils.isEmpty(beanString))
                try {
                    Gson gson = new Gson();
                    // A new Gson is created for each row; the parsed bean is used only to collect
                    // its lists.
                    UploadDataBean tempBean = gson.fromJson(beanString, UploadDataBean.class);
                    if (tempBean.getMotion_data() != null && tempBean.getMotion_data().size() > 0)
                        listMotion.addAll(tempBean.getMotion_data());
                    if (tempBean.getSleeping_data() != null && tempBean.getSleeping_data().size() > 0)
                        listSleep.addAll(tempBean.getSleeping_data());
                    if (tempBean.getHeart_rate_data() != null && tempBean.getHeart_rate_data().size() > 0)
                        listHeart.addAll(tempBean.getHeart_rate_data());
                    if (tempBean.getFriend_data() != null && tempBean.getFriend_data().size() > 0)
                        listFriend.addAll(tempBean.getFriend_data());
                } catch (JsonSyntaxException e) {
                }
        }
        // A setter is called only for a non-empty list, so a category with no data is left unset
        // on the result bean.
        if (listMotion.size() > 0)
            resultBean.setMotion_data(listMotion);
        if (listSleep.size() > 0)
            resultBean.setSleeping_data(listSleep);
        if (listHeart.size() > 0)
            resultBean.setHeart_rate_data(listHeart);
        if (listFriend.size() > 0)
            resultBean.setFriend_data(listFriend);
        // Gson parses each row, but fastjson serializes the merged result.
        return JSONObject.toJSONString(resultBean);
    }

    /**
     * 上传儿童手环数据到服务器;
     * 手环数据读取完成之后调用此函数,进行手环数据的上传工作;
     */
    public static void uploadPaibandData2Server(String paibandSN, final int cid) {
        Logger.i(Tag, "uploadPaibandData2Server");
        // If the server has not answered within 30 seconds, the status becomes CONNECTED and
        // SYNC_FAILED_UPLOAD_FAILED is posted.
        final Subscription uploadTimeoutSubscription = Observable.timer(30L, TimeUnit.SECONDS).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                paibandStatus = CONNECTED;
                syncPaibandFailed(SYNC_FAILED_UPLOAD_FAILED, CONNECTED);
            }
        });
        final PaibandDBManager paibandDBManager = GlobalApplication.getDataBaseManager(PaibandDBManager.class);
        // Only rows for this child that are not yet marked uploaded are fetched; the same list is
        // marked as uploaded on success.
        final List<PaibandDB> paibandDBs = paibandDBManager.getUnuploadData(cid + "");
        String originalJson = mergeData(paibandDBs);
        Logger.i(Tag, "upload original json string:" + originalJson);
        String zippedBase64String = "";
        try {
            // Compression and logging run before the empty check below, so they happen even when
            // there is nothing to send.
            zippedBase64String = ZipUtils.gzipCompress2Base64(originalJson);
        } catch (IOException e) {
            Logger.i(Tag, "upload error " + e.getMessage());
            e.printStackTrace();
        }
        Logger.i(Tag, "upload ziped base64 json string:" + zippedBase64String);
        // No rows means success without data: the timer is cancelled and no request is made.
        if (paibandDBs == null || paibandDBs.size() == 0) {
            //没有新的数据需要上传
            uploadTimeoutSubscription.unsubscribe();
            paibandStatus = CONNECTED;//数据上传完成
            EventBusHelper.post(SYNC_SUCCESS_NO_DATA, "syncData");
            return;
        }
        HttpHelper.getInstance().getRxResult(RetrofitManager.getBluetoothAttachToycenterApi().
                        uploadChildData(paibandSN, cid,
                                Integer.valueOf(AccountApi.APP_ID), Integer.parseInt(AccountHelper.getCurrentUid()),
                                AccountHelper.getCurrentToken(), zippedBase64String
                                , 1), new Action1<UploadChildDataCallbackBean>() {
                    @Override
                    public void call(UploadChildDataCallbackBean uploadChildDataCallbackBean) {
                        Logger.i(Tag, "DATA UPLOAD CALLBACK " + " HTTP_CODE:" + uploadChildDataCallbackBean.getHttp_code() + " RESULT:" + (Boolean.TRUE.equals(uploadChildDataCallbackBean.getData()) ? "TRUE" : "FALSE"));
                        // A reply after the 30-second timeout is ignored; the timeout has already
                        // reported the failure.
                        if (uploadTimeoutSubscription.isUnsubscribed())
                            return;
                        uploadTimeoutSubscription.unsubscribe();
                        paibandStatus = CONNECTED;//数据上传完成
                        // Both the HTTP code and the returned data value must signal success for
                        // rows to be marked uploaded.
                        if (uploadChildDataCallbackBean.getHttp_code() == HttpCode.HTTP_SUCCESS_CODE && uploadChildDataCallbackBean.getData()) {
                            // The sync time is saved under cidLocal, not the cid parameter;
                            // isSyncTimeOut reads it back using the current child id.
                            PreferenceUtils.save("paiband_sync_time" + cidLocal, System.currentTimeMillis());
                            EventBusHelper.post(SYNC_SUCCESS, "syncData");
                            // Each row is marked "1" and updated one at a time, so the next
                            // getUnuploadData skips them.
                            for (PaibandDB paiband : paibandDBs) {
                                paiband.setIs_uploaded(1 + "");
                                paibandDBManager.update(paiband);
                            }
                        } else {
                            syncPaibandFailed(SYNC_FAILED_UPLOAD_FAILED, CONNECTED);
                        }
                    }
                }, null);
    }

    /**
     * 检查蓝牙是否开启
     *
     * @return 是否开启
     */
    public static boolean isBluetoothOpen() {
        return BluetoothFuncManager.getInstance().isBluetoothEnable();
    }

    /**
     * 打开默认蓝牙开启页面
     *
     * @param activity    当前页面
     * @param requestCode 返回码
     */
    public static void openBluetoothSettingPage(Activity activity, int requestCode) {
        BluetoothFuncManager.getInstance().openBluetoothSetting(activity, requestCode);
    }

    /**
     * 当前蓝牙任务是否完成
     *
     * @return 蓝牙任务是否完成
     */
    public static boolean isPaibandTaskFinished() {
        return BluetoothFuncManager.getInstance().isTasksFinished();
    }

    /**
     * 手环OTA更新任务是否失败
     *
     * @return OTA更新任务是否失败
     */
    public static boolean isOTAFailed() {
        return BluetoothFuncManager.getInstance().isOTAFail();
    }

    /**
     * 向服务器请求固件OTA更新信息并执行回调
     */
    public static void requestOtaUpdateInfo(int t, int m, int s, final Action1<FirmwareUpdateBean> listener) {
        // Each version part is sent as a separate query parameter, and the raw response goes to
        // the listener unchanged.
        HashMap<String, String> mParams = ParamsBuilder.start()
                .put("t", t)//固件id
                .put("m", m)//主版本号
                .put("s", s)//子版本号
                .build();
        HttpHelper.getInstance().getRxResult(
                RetrofitManager.getBluetoothAttachToycenterApi().getUpdateInfo(mParams)
                , new Action1<FirmwareUpdateBean>() {
                    @Override
                    public void call(FirmwareUpdateBean firmwareUpdateBean) {
                        Logger.i(Tag, "FirmwareUpdate Result: UpdateInfo " + String.valueOf(firmwareUpdateBean.getData()));
                        // A null listener is allowed; the response is then only logged.
                        if (listener != null) {
                            listener.call(firmwareUpdateBean);
                        }
                    }
                }, null);
    }

    /**
     * 根据分类id拉取问答列表
     *
     * @param id    分类id
     * @param listener 数据回调
     */
    public static void requestFAQInfo(int id, final Action1<PaibandInstructionsBean> listener) {
        // Sends the category id as the only query parameter and passes the response to the
        // listener, which may be null.
        HashMap<String, String> mParams = ParamsBuilder.start()
                .put("id", id)//分类id
                .build();
        HttpHelper.getInstance().getRxResult(
                RetrofitManager.getBluetoothAttachToycenterApi().getFAQInfo(mParams)
                , new Action1<PaibandInstructionsBean>() {
                    @Override
                    public void call(PaibandInstructionsBean paibandInstructionsBean) {
                        Logger.i(Tag, "PaibandInstructions Result: FAQInfo " + String.valueOf(paibandInstructionsBean.getData()));
                        if (listener != null) {
                            listener.call(paibandInstructionsBean);
                        }
                    }
                }, null);
    }

    /**
     * 开启单次心率测量
     */
    public static void startSingleHeartMeasure() {
        // A one-step chain. Nothing in the document calls finishTask for it, so it occupies the
        // shared manager like any other step.
        blockedTaskManager.beginTransaction();
        blockedTaskManager.addNewTask(TASK_TAG, new Runnable() {
            @Override
            public void run() {
                BluetoothFuncManager.getInstance().getSingleHeartData();
            }
        });
        blockedTaskManager.endTransaction();
    }

    /**
     * 发送手环背光设置任务
     *
     * @param startHour   起始小时
     * @param startMinute 起始分钟
     * @param endHour     截至小时
     * @param endMinute   截至分钟
     */
    public static void lightScreenSetting(int startHour, int startMinute, int endHour, int endMinute) {
        // Clears queued Bluetooth commands first, so only the backlight command runs in this
        // batch.
        BluetoothFuncManager.getInstance().clearTasks();
        BluetoothFuncManager.getInstance().lightScreenSetting(startHour, startMinute, endHour, endMinute);
        BluetoothFuncManager.getInstance().startTask();
    }

    /**
     * 额外发送花朵任务
     *
     * @param action        "add_num" 为增加花朵,其他为减少花朵
     * @param currentAmount 当前花朵数量
     * @param differAmount  变化的花朵数量
     */
    public static void changePaibandFlowers(String action, int currentAmount, int differAmount) {
        BluetoothFuncManager.getInstance().clearTasks();
        // Any action other than exactly "add_num" removes flowers; a null action throws
        // NullPointerException.
        if (action.equals("add_num")) {
            BluetoothFuncManager.getInstance().addFlowers(currentAmount, differAmount);
        } else {
            BluetoothFuncManager.getInstance().deleteFlowers(currentAmount, differAmount);
        }
        BluetoothFuncManager.getInstance().startTask();
    }

    /**
     * 保存手环用户信息到手环;
     *
     * @param nickName 儿童昵称
     * @param weight   儿童体重
     * @param height   儿童身高
     */
    public static void writePersonalInfo2Paiband(String nickName, int weight, int height) {
        // Unlike the other write methods, this neither clears queued commands nor calls startTask,
        // so the command runs only when a later start sends the queue.
        BluetoothFuncManager.getInstance().synchronizeParam(nickName, weight, height);
    }

    /**
     * 保存手环闹钟到手环;
     *
     * @param tempAlarms 儿童提醒闹钟
     */
    public static void writeAlarms2Paiband(Map<String, Pair<String, Integer>> tempAlarms) {
        BluetoothFuncManager.getInstance().clearTasks();
        // All alarms on the band are deleted before the map is written, so the band ends up with
        // exactly the map's entries, or none if the map is null or empty.
        BluetoothFuncManager.getInstance().deleteAllAlarm();
        if (tempAlarms != null && tempAlarms.size() != 0)
            for (String key : tempAlarms.keySet()) {
                // Commands are queued in HashMap key order, which is not time order.
                Pair<String, Integer> pair = tempAlarms.get(key);
                String week = pair.first;
                // Unboxing the Integer category throws NullPointerException if a pair holds a null
                // category.
                int category = pair.second;
                BluetoothFuncManager.getInstance().alarmSetting(key, week, category);
            }
        BluetoothFuncManager.getInstance().startTask();
    }

    /**
     * 保存手环单次心率测量时间到手环;
     *
     * @param tempHearts 儿童单次心率测量时间
     */
    public static void writeHeartMeasureTime2Paiband(List<String> tempHearts) {
        BluetoothFuncManager.getInstance().clearTasks();
        // Works like writeAlarms2Paiband: delete all, then add each time, so the band keeps only
        // the given list.
        BluetoothFuncManager.getInstance().deleteAllSpecificTimeHeartMeasure();
        if (tempHearts != null && tempHearts.size() != 0)
            for (String key : tempHearts) {
                BluetoothFuncManager.getInstance().addSpecificTimeHeartMeasure(key);
            }
        BluetoothFuncManager.getInstance().startTask();
    }

    /**
     * 开始手环交互;
     * 此方法和endPaibandTransaction()结束方法一起使用,设置完成后需要调用结束方法进行更新蓝牙
     */
    public static void startPaibandTransaction() {
        // Callers queue BluetoothFuncManager commands after this call; endPaibandTransaction sends
        // them. The status stays SYNC_DATA until something else sets it.
        BluetoothFuncManager.getInstance().clearTasks();
        paibandStatus = SYNC_DATA;
    }

    /**
     * 结束手环交互;
     * 此方法和startPaibandTransaction()开始方法一起使用
     */
    public static void endPaibandTransaction() {
        // Sends everything queued since startPaibandTransaction. On a 30-second timeout only the
        // failure event is posted; paibandStatus is left as it is.
        BluetoothFuncManager.getInstance().startTaskWithTimeout(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                EventBusHelper.post(SYNC_FAILED_INTERACT_PAIBAND_FAILED, "syncData");
            }
        }, 30, TimeUnit.SECONDS);
    }

    /**
     * 结束当前手环交互,不执行后续操作
     */
    public static void stopPaibandInteract() {
        // The status is set before disconnecting, so a later DISCONNECTED callback from the
        // listener reports SYNC_FAILED_DEVICE_DISCONNECTED once more.
        paibandStatus = DISCONNECTED;
        blockedTaskManager.clear();
        BluetoothFuncManager.getInstance().disconnect();
    }

    /**
     * 保存儿童个人信息到服务器
     *
     * @param weight  儿童体重
     * @param height  儿童身高
     * @param action1 回调
     */
    public static void uploadChildInfo2Server(String cidStr, int weight, int height, final Action1<CommonBindResponse> action1) {
        Map<String, String> param = new HashMap<>();
        param.put("appid", AccountApi.APP_ID);
        param.put("parent_uid", AccountHelper.getCurrentUid());
        param.put("token", AccountHelper.getCurrentToken());
        param.put("child_uid", cidStr);
        // A weight or height of zero or less is left out of the request, so only positive values
        // are sent.
        if (weight > 0)
            param.put("weight", weight + "");
        if (height > 0)
            param.put("height", height + "");
        String relation = "";
        List<ChildInfo> list = DiscCacheUtils.getCachedChildList();
        // If the child is not in the cached list, or the cache is empty, relation_ship is sent as
        // an empty string.
        if (list != null && list.size() > 0) {
            for (ChildInfo childInfo : list) {
                if (childInfo.getCid().equals(cidStr)) {
                    relation = childInfo.getRelationship_id();
                    break;
                }
            }
        }
        param.put("relation_ship", relation);//relationship_id
        // The signature covers every parameter added so far, so any new parameter must be put
        // before this line to be signed.
        String sign = StringUtils.generateSign(param, AccountApi.SECRETKEY);
        param.put("sign", sign);
        HttpHelper.getInstance().getRxResult(RetrofitManager.getChildrenAccountApi().updateRxChildUserInfo(param)
                , new Action1<CommonBindResponse>() {
                    @Override
                    public void call(CommonBindResponse commonBindResponse) {
                        action1.call(commonBindResponse);
                    }
                }, null);

    }

    /**
     * 获取手环相关信息列表
     *
     * @param paibandSN 手环SN
     * @param action1   回调
     */
    public static void requestPaibandInfo(String paibandSN, final Action1<PaibandDeviceCallbackBean> action1) {
        // Builds the same JSON body as requestPaibandMac, but only hands the response to the
        // caller; it changes no status, timer or chain.
        String deviceType = "band";//手环设备类型
        String serialType = "SN";//手环序列号名字
        String uid = AccountHelper.getCurrentUid();
        String accessToken = AccountHelper.getCurrentToken();
        String appId = AccountApi.APP_ID;
        PaibandRequestBody paibandRequestBody = new PaibandRequestBody(deviceType, serialType, paibandSN, uid, accessToken, appId);
        Gson gson = new Gson();
        String paibandRequestBodyStr = gson.toJson(paibandRequestBody);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paibandRequestBodyStr);
        // The caller's action receives every response, including failed ones, and must check the
        // error code itself.
        HttpHelper.getInstance().getRxResult(RetrofitManager.getPaibandDeviceApi().requestRxDeviceInfoNew(requestBody),
                new Action1<PaibandDeviceCallbackBean>() {
                    @Override
                    public void call(PaibandDeviceCallbackBean paibandDeviceCallbackBean) {
                        action1.call(paibandDeviceCallbackBean);
                    }
                }, null);
    }

    /**
     * Same request as the sleep step in the chain, but for any serial; the result goes to the
     * caller without touching stored settings or timers.
     */
    public static void requestSleepTraceTime(String paibandSN, final Action1<SleepTraceTimeCallbackBean> action) {
        HttpHelper.getInstance().getRxResult(RetrofitManager.getBluetoothAttachToycenterApi().
                        requestSleepTraceTimeSettings(Integer.valueOf(AccountApi.APP_ID), paibandSN,
                                AccountHelper.getCurrentToken(), AccountHelper.getCurrentUid())
                , new Action1<SleepTraceTimeCallbackBean>() {
            @Override
            public void call(SleepTraceTimeCallbackBean sleepTraceTimeCallbackBean) {
                action.call(sleepTraceTimeCallbackBean);
            }
        }, null);
    }

    public static boolean isSyncTimeOut() {
        // With no saved time the default is 0, so the gap is huge and the result is true.
        long lastTime = PreferenceUtils.getValue("paiband_sync_time" + AccountHelper.getCurrentChildId(), 0L);
        long currentTime = System.currentTimeMillis();
        // Integer division floors the hours: 2 h 59 min gives 2 (false), and 3 h gives 3 (true),
        // so a sync is overdue only after three full hours.
        long betweenHour = (currentTime - lastTime) / 1000 / 60 / 60;
        return betweenHour > 2L;

    }

    private static void sendPaibandOutSafeDistanceBroadcast() {
        // The Intent carries only the action and no extras.
        Intent intent = new Intent();
        intent.setAction(Constants.ReceiverAction.PAIBAND_SAFE_DISTANCE);
        GlobalApplication.getInstance().sendBroadcast(intent);
    }

    /**
     * The first argument is the result code posted on "syncData"; the second becomes the new
     * paibandStatus.
     */
    private static void syncPaibandFailed(int paibandStatusWhenFailed, int afterFailedPaibandStatus) {
        // The status is set before posting, so subscribers that call getPaibandStatus see the
        // post-failure state.
        paibandStatus = afterFailedPaibandStatus;
        EventBusHelper.post(paibandStatusWhenFailed, "syncData");
        // Clearing drops all remaining steps, so a late success callback that calls next finds
        // nothing left to run.
        blockedTaskManager.clear();
    }
}
