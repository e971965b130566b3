/*
 * Drives one bracelet over Bluetooth LE and updates its firmware. A connect call starts an LE scan
 * for a MAC address; the scan callback opens a GATT connection; the GATT callback then discovers
 * services, keeps the write characteristic and turns on notifications. Command methods queue keyed
 * tasks in a BlockedTaskManager and write hex-encoded frames. Reply notifications are gathered per
 * type byte until a closing frame arrives, then deserializeData finishes the matching key, reports
 * through the listener and the event bus, and advances the queue. Firmware update downloads a zip
 * with DownloadManager, polls its progress through the handler, and hands the file to the DFU
 * library, whose listener updates the shared stage and progress fields.
 */
package com.dratavia.wd.bracelet;

import android.app.Activity;
import android.app.DownloadManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.wd.GlobalApplication;
import com.dratavia.wd.bracelet.dfu.DfuService;
import com.dratavia.wd.bracelet.model.bean.SleepTraceTimeCallbackBean;
import com.dratavia.wd.bracelet.model.bean.UploadDataBean;
import com.dratavia.wd.bracelet.util.BlockedTaskManager;
import com.dratavia.wd.bracelet.util.CommandUtil;
import com.dratavia.wd.bracelet.util.DataDeSerializationUtil;
import com.dratavia.wd.bracelet.util.TransferUtil;
import com.dratavia.wd.db.entity.PaibandDB;
import com.dratavia.wd.util.Constants;
import com.sunnybear.library.controller.eventbus.EventBusHelper;
import com.sunnybear.library.util.Logger;
import com.sunnybear.library.util.PreferenceUtils;
import com.sunnybear.library.util.ToastUtils;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

import rx.functions.Action1;

/**
 * Singleton: getInstance builds it lazily and dispose drops it, while the static adapter and gatt
 * references outlive that reset.
 */
public class BluetoothFuncManager {

    private static final String Tag = "BluetoothFuncManager";

    /**
     * These are compared against UUID.toString(), which yields lowercase text, so they must stay
     * lowercase to match.
     */
    private static String uuidQppService = "6e400001-b5a3-f393-e0a9-e50e24dcca9e";
    private static String uuidQppCharWrite = "6e400002-b5a3-f393-e0a9-e50e24dcca9e";
    private static String uuidQppCharNotify = "6e400003-b5a3-f393-e0a9-e50e24dcca9e";
    /**
     * Descriptor that openCommandChannel writes with ENABLE_NOTIFICATION_VALUE so the device sends
     * notifications.
     */
    private static final String UUIDDes = "00002902-0000-1000-8000-00805f9b34fb";

    /**
     * Upgrade stages held in downloadStage and returned by getUpgradeStage: INITIAL until
     * startOTA, FROM_SERVER while the zip downloads, TO_DEVICE once startOTAUpgrade hands it to
     * DFU, then COMPLETE from onDfuCompleted or ERROR from a failed download or a DFU error.
     */
    public static final int DOWNLOAD_INITIAL = 1000;
    public static final int DOWNLOAD_FROM_SERVER = 1001;
    public static final int DOWNLOAD_TO_DEVICE = 1002;
    public static final int DOWNLOAD_COMPLETE = 1003;
    public static final int DOWNLOAD_ERROR = 1004;

    /**
     * Fallback target used by both connectSpecificDevice overloads when the given mac is null or
     * empty.
     */
    private static final String BLUETOOTH_MAC_ADDRESS = "E4:D6:59:3E:23:48";

    /**
     * Static, so these survive dispose and the new instance that getInstance creates afterwards;
     * the constructor reassigns the adapter each time.
     */
    private static BluetoothAdapter bluetoothAdapter;
    /**
     * The matched device. It is null while scanning, and the scan callback only accepts a match
     * while it is null. startOTAUpgrade reads its address and name.
     */
    private BluetoothDevice bluetoothDevice;
    private static BluetoothGatt bluetoothGatt;
    /**
     * Set only by the GATT callback on STATE_CONNECTED and cleared on disconnect. Every command
     * method checks it and does nothing when it is false.
     */
    private boolean isConnected = false;
    /**
     * True when the scan matched addressAdd1 instead of address. It is reset on each connect
     * through the BluetoothListener overload and on dispose.
     */
    private boolean isOTAFail = false;

    /**
     * 30 * 1000 = 30000 ms, how long a scan runs before leScanRunnable reports that no device was
     * found.
     */
    private static final int DEVICE_NOT_FOUND_TIME_OUT = 30 * 1000;

    /**
     * Handler message id that polls the DownloadManager row while the zip downloads.
     */
    private static final int QUERY_PROGRESS = 10001;

    private static BluetoothFuncManager manager;
    private BluetoothListener listener;
    /**
     * Set in openCommandChannel. Until then both send methods drop every command.
     */
    private BluetoothGattCharacteristic writeCharacteristic;

    /**
     * Holds command tasks keyed by command code; deserializeData finishes a key when its reply
     * arrives and then calls next.
     */
    private BlockedTaskManager blockedTaskManager;
    private Handler mHandler;
    private DeviceScanResult scanResult;
    /**
     * Timeout task for the current scan. It also acts as the scan-is-live flag in
     * DeviceScanResult, which ignores results once this is null.
     */
    private Runnable leScanRunnable;
    /**
     * Checked at the next STATE_CONNECTED to choose between a reflective gatt refresh and service
     * discovery.
     */
    private boolean isNeedRefreshGattCach = false;

    private DownloadManager downloadManager;
    /**
     * DownloadManager id of the current zip download, also saved to preferences in startOTA. The
     * completion receiver, the progress query and dispose all use it.
     */
    private long reference;
    /**
     * Shared by the download and DFU phases: it holds 0–100 percent of bytes downloaded, is reset
     * to 0 when DFU starts, and is then set to the DFU percent.
     */
    private int downloadProgress = 0;
    private int downloadStage = DOWNLOAD_INITIAL;

    /**
     * Frames of a multi-frame reply, keyed by the unsigned type byte data[4] (0–255). Lists are
     * emptied, not removed, once deserializeData handles them.
     */
    private Map<Integer, List<byte[]>> commandCallbackData = new HashMap<>();

    /**
     * Last read result (motion, sleep, heart or friend), held until the following clear reply
     * hands it to onDataReadSuccess.
     */
    PaibandDB tempPaibandDb;

    private BluetoothFuncManager() {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        blockedTaskManager = new BlockedTaskManager();
        // new Handler(callback) binds to the looper of the thread that first calls getInstance, so
        // the download poll and the scan timeout run on that thread.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == QUERY_PROGRESS) {
                    // Each tick refreshes downloadProgress and may switch the stage to
                    // DOWNLOAD_ERROR. Once the stage leaves FROM_SERVER, no new message is posted
                    // and the chain ends.
                    queryDownloadProgress();
                    // Asked again every second while the zip is still coming from the server.
                    if (downloadStage == DOWNLOAD_FROM_SERVER)
                        mHandler.sendEmptyMessageDelayed(QUERY_PROGRESS, 1000);
                }
                return false;
            }
        });
    }

    /**
     * Lazily creates the single instance. After dispose sets manager to null, the next call builds
     * a fresh one with a new handler and task queue.
     */
    public static BluetoothFuncManager getInstance() {
        if (manager == null) {
            manager = new BluetoothFuncManager();
        }
        return manager;
    }

    public boolean isNeedRefreshGattCach() {
        return isNeedRefreshGattCach;
    }

    /**
     * Takes effect only at the next connection, when the GATT callback reports STATE_CONNECTED.
     */
    public void setNeedRefreshGattCach(boolean needRefreshGattCach) {
        isNeedRefreshGattCach = needRefreshGattCach;
    }

    /**
     * Forwards to blockedTaskManager. Unlike startTaskWithTimeout, it does not call next.
     */
    public void addCommandTimeoutListener(Action1<Long> listener, int delay, TimeUnit unit) {
        if (blockedTaskManager != null)
            blockedTaskManager.addTimeOutListener(listener, delay, unit);
    }

    public boolean isBluetoothEnable() {
        return bluetoothAdapter.isEnabled();
    }

    /**
     * Asks the user to turn Bluetooth on; the answer returns to the caller's onActivityResult with
     * requestCode. The Fragment overload below does the same.
     */
    public void openBluetoothSetting(Activity activity, int requestCode) {
        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        activity.startActivityForResult(intent, requestCode);
    }

    public void openBluetoothSetting(Fragment fragment, int requestCode) {
        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Drops all queued command tasks without touching the connection.
     */
    public void clearTasks() {
        blockedTaskManager.clear();
    }

    /**
     * Chosen over the other overload when the argument's static type is BluetoothListenerImpl. It
     * first calls disconnect, which also clears isConnected and the task queue, and then restarts
     * the scan with a fresh DeviceScanResult and a 30 s timeout.
     */
    public void connectSpecificDevice(Context context, String mac, BluetoothListenerImpl listener) {
        disconnect();
        // Cancels the previous scan's timeout so it cannot fire against the new scan.
        if (leScanRunnable != null)
            mHandler.removeCallbacks(leScanRunnable);
        // Cleared so the new scan callback will accept a match.
        bluetoothDevice = null;
        if (!TextUtils.isEmpty(mac))
            scanResult = new DeviceScanResult(context, mac);
        else
            scanResult = new DeviceScanResult(context, BLUETOOTH_MAC_ADDRESS);
        this.listener = listener;
        bluetoothAdapter.startLeScan(scanResult);
        // On timeout it reports a null device if none was found. It then stops the scan and nulls
        // leScanRunnable and scanResult, which makes DeviceScanResult ignore late results. The
        // listener used here is this method's parameter, not the field.
        leScanRunnable = new Runnable() {
            @Override
            public void run() {
                if (bluetoothDevice == null) {
                    if (listener != null)
                        listener.bluetoothDeviceFindResult(bluetoothDevice);
                }
                if (scanResult != null) {
                    bluetoothAdapter.stopLeScan(scanResult);
                    mHandler.removeCallbacks(leScanRunnable);
                    leScanRunnable = null;
                    scanResult = null;
                }
            }
        };
        mHandler.postDelayed(leScanRunnable, DEVICE_NOT_FOUND_TIME_OUT);
    }

    /**
     * Drops the GATT link and the scan and clears the queue. The gatt is closed and nulled in
     * onConnectionStateChange when STATE_DISCONNECTED arrives.
     */
    public void disconnect() {
        isConnected = false;
        if (bluetoothGatt != null) {
            bluetoothGatt.disconnect();
            bluetoothDevice = null;
        }
        if (bluetoothAdapter != null)
            bluetoothAdapter.stopLeScan(scanResult);
        blockedTaskManager.clear();
    }


    /**
     * Unlike the other overload, this leaves the task queue and isConnected alone until the
     * callback reports the disconnect, and it resets isOTAFail. On timeout it also posts false on
     * the device-found event.
     */
    public void connectSpecificDevice(Context context, String mac, BluetoothListener listener) {
        if (bluetoothGatt != null) {
            bluetoothGatt.disconnect();
        }
        isOTAFail = false;
        if (scanResult != null)
            bluetoothAdapter.stopLeScan(scanResult);
        if (leScanRunnable != null)
            mHandler.removeCallbacks(leScanRunnable);
        bluetoothDevice = null;

        if (!TextUtils.isEmpty(mac))
            scanResult = new DeviceScanResult(context, mac);
        else
            scanResult = new DeviceScanResult(context, BLUETOOTH_MAC_ADDRESS);
        bluetoothAdapter.startLeScan(scanResult);
        this.listener = listener;
        leScanRunnable = new Runnable() {
            @Override
            public void run() {
                if (bluetoothDevice == null) {
                    EventBusHelper.post(false, "event_bus_bluetooth_device_found_result");
                    if (listener != null)
                        listener.bluetoothDeviceFindResult(bluetoothDevice);
                }
                if (scanResult != null) {
                    bluetoothAdapter.stopLeScan(scanResult);
                    mHandler.removeCallbacks(leScanRunnable);
                    leScanRunnable = null;
                    scanResult = null;
                }
            }
        };
        mHandler.postDelayed(leScanRunnable, DEVICE_NOT_FOUND_TIME_OUT);
    }

    /**
     * Calls next on the queue. deserializeData also calls next after every reply, which keeps
     * later tasks moving.
     */
    public void startTask() {
        blockedTaskManager.next();
    }

    /**
     * Registers the timeout listener before calling next, so the timer exists when the first
     * command goes out. Each incoming notification resets it.
     */
    public void startTaskWithTimeout(Action1<Long> listener, int delay, TimeUnit unit) {
        blockedTaskManager.addTimeOutListener(listener, delay, unit);
        blockedTaskManager.next();
    }

    /**
     * Queued under key 00. The date is taken inside run, so it is the moment of sending, not of
     * queueing. A reply of type 0x00 finishes key 00.
     */
    public void synchronizeTime() {
        if (isConnected) {
            blockedTaskManager.addNewTask("00", new Runnable() {
                @Override
                public void run() {
                    String hexStr = CommandUtil.generateCommand("00", new Date());
                    sendCommandWithParam(hexStr);
                }
            });
        }
    }

    /**
     * Queued under key 01 with the caller's name, weight and height. A false reply clears the rest
     * of the queue.
     */
    public void synchronizeParam(String name, int weight, int height) {
        if (isConnected) {
            blockedTaskManager.addNewTask("01", new Runnable() {
                @Override
                public void run() {
                    String commandHex = CommandUtil.generateCommand("01", name, weight, height);
                    sendCommandWithParam(commandHex);
                }
            });
        }
    }

    /**
     * Reply frames of type 0x02 are collected into motion beans. The data may span several
     * notifications and is handled when the closing frame arrives.
     */
    public void getMotionData() {
        if (isConnected) {
            blockedTaskManager.addNewTask("0201", new Runnable() {
                @Override
                public void run() {
                    sendCommandWithNoParam("0201");
                }
            });

        }
    }

    /**
     * Same shape as getMotionData, with code 0301 and reply type 0x03.
     */
    public void getSleepData() {
        if (isConnected) {
            blockedTaskManager.addNewTask("0301", new Runnable() {
                @Override
                public void run() {
                    sendCommandWithNoParam("0301");
                }
            });

        }
    }

    /**
     * Sub-code 01 with the two dates. writeData2Paiband queues one of these per span after a
     * delete-all, and all of them share key F8.
     */
    public void setSleepTraceTimeSpan(final Date start, final Date end) {
        if (isConnected) {
            blockedTaskManager.addNewTask("F8", new Runnable() {
                @Override
                public void run() {
                    String commandHex = CommandUtil.generateCommand("F8", "01", start, end);
                    sendCommandWithParam(commandHex);
                }
            });
        }
    }

    /**
     * Sub-code 02, with the current date passed for both bounds.
     */
    public void deleteAllSleepTraceTime() {
        if (isConnected) {
            blockedTaskManager.addNewTask("F8", new Runnable() {
                @Override
                public void run() {
                    String commandHex = CommandUtil.generateCommand("F8", "02", new Date(), new Date());
                    sendCommandWithParam(commandHex);
                }
            });
        }
    }

    /**
     * A reply of type 0x04 builds heart-rate beans and finishes key 0401.
     */
    public void getSpecificHeartData() {
        if (isConnected) {
            blockedTaskManager.addNewTask("0401", new Runnable() {
                @Override
                public void run() {
                    sendCommandWithNoParam("0401");
                }
            });
        }
    }

    /**
     * Written straight away instead of queued, so it can go out while a queued command is still
     * waiting for its reply. A 0x05 reply reports the value through onSingleHeartDataGet.
     */
    public void getSingleHeartData() {
        if (isConnected)
            sendCommandWithNoParam("0501");
    }

    /**
     * Written directly with no queue entry, like the stop and continue calls below.
     */
    public void startCurrentHeartMeasure() {
        if (isConnected)
            sendCommandWithNoParam("F501");
    }

    public void stopCurrentHeartMeasure() {
        if (isConnected)
            sendCommandWithNoParam("F500");
    }

    public void continueCurrentHeartMeasure() {
        if (isConnected)
            sendCommandWithNoParam("F502");
    }

    /**
     * Sub-code 01 with a full Date. writeData2Paiband builds that Date from an HH:mm string.
     */
    public void addSpecificTimeHeartMeasure(final Date specificTime) {
        if (isConnected) {
            blockedTaskManager.addNewTask("F6", new Runnable() {
                @Override
                public void run() {
                    String commandHex = CommandUtil.generateCommand("F6", "01", specificTime);
                    sendCommandWithParam(commandHex);
                }
            });
        }
    }

    /**
     * Parses HH:mm inside run, so a bad string throws when the task executes, not when it is
     * queued. For "07:30" the date becomes today at 07:30:00 local time; seconds are zeroed so
     * only hour and minute vary.
     */
    public void addSpecificTimeHeartMeasure(final String time) {
        if (isConnected) {
            blockedTaskManager.addNewTask("F6", new Runnable() {
                @Override
                public void run() {
                    Date specificTime = new Date();
                    String[] temp = time.split(":");
                    int hour = Integer.valueOf(temp[0]);
                    int minute = Integer.valueOf(temp[1]);
                    specificTime.setHours(hour);
                    specificTime.setMinutes(minute);
                    specificTime.setSeconds(0);
                    String commandHex = CommandUtil.generateCommand("F6", "01", specificTime);
                    sendCommandWithParam(commandHex);
                }
            });
        }
    }

    /**
     * Written straight away without a queue entry, using the combined code F600.
     */
    public void deleteSpecificTimeHeartMeasure(Date specificTime) {
        if (isConnected) {
            String commandHex = CommandUtil.generateCommand("F600", specificTime);
            sendCommandWithParam(commandHex);
        }
    }

    /**
     * Shares key F6 with the add calls that writeData2Paiband queues after it.
     */
    public void deleteAllSpecificTimeHeartMeasure() {
        if (isConnected) {
            blockedTaskManager.addNewTask("F6", new Runnable() {
                @Override
                public void run() {
                    sendCommandWithNoParam("F602");
                }
            });
        }
    }

    /**
     * Generic form: the caller supplies the operation, alarm type and repeat codes as hex strings.
     * writeData2Paiband uses it with operation 00.
     */
    public void alarmSetting(final String operationType, final String alarmType, final String repeatType, final Date alarmTime) {
        if (isConnected) {
            blockedTaskManager.addNewTask("06", new Runnable() {
                @Override
                public void run() {
                    String commandHex = CommandUtil.generateCommand("06", operationType, alarmType, repeatType, alarmTime);
                    sendCommandWithParam(commandHex);
                }
            });
        }
    }

    /**
     * Parses HH:mm before queueing, so a malformed time throws here in the caller. Type names
     * getup, study, motion, sleep and other map to 00–04, and any other name keeps 00. repeat is
     * sent as hex padded to two digits: 10 becomes "a" and then "0a", while values above 255 give
     * more than two digits.
     */
    public void alarmSetting(String time, final String type, final int repeat) {
        if (isConnected) {
            String[] timeSplit = time.split(":");
            final int hour = Integer.parseInt(timeSplit[0]);
            final int minute = Integer.parseInt(timeSplit[1]);
            blockedTaskManager.addNewTask("06", new Runnable() {
                @Override
                public void run() {
                    Date date = new Date();
                    date.setHours(hour);
                    date.setMinutes(minute);
                    date.setSeconds(0);
                    String commandType = "00";
                    switch (type) {
                        case "getup":
                            commandType = "00";
                            break;
                        case "study":
                            commandType = "01";
                            break;
                        case "motion":
                            commandType = "02";
                            break;
                        case "sleep":
                            commandType = "03";
                            break;
                        case "other":
                            commandType = "04";
                            break;
                    }
                    String hexRepeat = Integer.toHexString(repeat);
                    if (hexRepeat.length() < 2)
                        hexRepeat = "0" + hexRepeat;
                    String commandHex = CommandUtil.generateCommand("06", "00", commandType, hexRepeat, date);
                    sendCommandWithParam(commandHex);
                }
            });
        }
    }

    /**
     * Operation 02 with the fixed codes 04 and F8 and the current date. writeData2Paiband queues
     * it before the new alarms.
     */
    public void deleteAllAlarm() {
        if (isConnected) {
            blockedTaskManager.addNewTask("06", new Runnable() {
                @Override
                public void run() {
                    String commandHex = CommandUtil.generateCommand("06", "02", "04", "F8", new Date());
                    sendCommandWithParam(commandHex);
                }
            });
        }
    }

    /**
     * A reply of type 0x07 builds friend beans and finishes key 0701.
     */
    public void getFriendData() {
        if (isConnected) {
            blockedTaskManager.addNewTask("0701", new Runnable() {
                @Override
                public void run() {
                    sendCommandWithNoParam("0701");
                }
            });
        }
    }

    /**
     * Sent directly, not queued.
     */
    private void reset() {
        if (isConnected)
            sendCommandWithNoParam("0D00");
    }

    /**
     * All four clear commands share key 0D. Each reply of type 0x0D finishes 0D and hands the held
     * read result to onDataReadSuccess.
     */
    public void sendClearMotionDataCacheInDevice() {
        if (isConnected) {
            blockedTaskManager.addNewTask("0D", new Runnable() {
                @Override
                public void run() {
                    sendCommandWithNoParam("0D01");
                }
            });
        }
    }

    public void sendClearSleepDataCacheInDevice() {
        if (isConnected) {
            blockedTaskManager.addNewTask("0D", new Runnable() {
                @Override
                public void run() {
                    sendCommandWithNoParam("0D02");
                }
            });
        }
    }

    public void sendClearHeartDataCacheInDevice() {
        if (isConnected) {
            blockedTaskManager.addNewTask("0D", new Runnable() {
                @Override
                public void run() {
                    sendCommandWithNoParam("0D03");
                }
            });
        }
    }

    public void sendClearFriendDataCacheInDevice() {
        if (isConnected) {
            blockedTaskManager.addNewTask("0D", new Runnable() {
                @Override
                public void run() {
                    sendCommandWithNoParam("0D04");
                }
            });
        }
    }

    /**
     * Sub-code 01, passing amount before current. deleteFlowers below is the same with 00.
     */
    public void addFlowers(final int current, final int amount) {
        if (isConnected) {
            blockedTaskManager.addNewTask("12", new Runnable() {
                @Override
                public void run() {
                    String hexCommand = CommandUtil.generateCommand("12", "01", amount, current);
                    sendCommandWithParam(hexCommand);
                }
            });
        }

    }

    public void deleteFlowers(final int current, final int amount) {
        if (isConnected) {
            blockedTaskManager.addNewTask("12", new Runnable() {
                @Override
                public void run() {
                    String hexCommand = CommandUtil.generateCommand("12", "00", amount, current);
                    sendCommandWithParam(hexCommand);
                }
            });
        }
    }

    /**
     * Queued under 0FF1; a reply whose type byte is 0x0F finishes it.
     */
    public void lightScreenSetting(final int startHour, final int startMinute, final int endHour, final int endMinute) {
        if (isConnected) {
            blockedTaskManager.addNewTask("0FF1", new Runnable() {
                @Override
                public void run() {
                    String hexCommand = CommandUtil.generateCommand("0FF1", startHour, startMinute, endHour, endMinute);
                    sendCommandWithParam(hexCommand);
                }
            });
        }

    }

    /**
     * Queued under 0E01, and a 0x0E reply finishes it. unbindDevice below writes 0E00 straight
     * away instead.
     */
    public void bindDevice() {
        if (isConnected)
            blockedTaskManager.addNewTask("0E01", new Runnable() {
                @Override
                public void run() {
                    sendCommandWithNoParam("0E01");
                }
            });
    }

    public void unbindDevice() {
        if (isConnected)
            sendCommandWithNoParam("0E00");
    }


    /**
     * Queues all settings first and all reads after them, in the order these two calls make.
     */
    public void syncAll2Paiband(String name, int weight, int height, @Nullable List<SleepTraceTimeCallbackBean.SubClass> sleepTimes, @Nullable Map<String, Pair<String, Integer>> alarmTimes, @Nullable List<String> heartTimes) {
        writeData2Paiband(name, weight, height, sleepTimes, alarmTimes, heartTimes);
        readDataFromPaiband();
    }

    /**
     * Pairs each read with its clear so that the clear reply, which carries tempPaibandDb to
     * onDataReadSuccess, delivers the result just read. A failed clear nulls that result and
     * clears the queue.
     */
    public void readDataFromPaiband() {
        getMotionData();
        //读完一个后一定要发送清除指令
        sendClearMotionDataCacheInDevice();
        getSleepData();
        sendClearSleepDataCacheInDevice();
        getSpecificHeartData();
        sendClearHeartDataCacheInDevice();
        getFriendData();
        sendClearFriendDataCacheInDevice();
    }

    /**
     * The time sync is always queued first. Each later group runs only when its collection is
     * non-null and non-empty, and each starts by queueing its delete-all before the per-entry
     * commands.
     */
    public void writeData2Paiband(String name, int weight, int height, @Nullable List<SleepTraceTimeCallbackBean.SubClass> sleepTimes, @Nullable Map<String, Pair<String, Integer>> alarmTimes, @Nullable List<String> heartTimes) {
        synchronizeTime();

        if (sleepTimes != null && sleepTimes.size() > 0) {
            deleteAllSleepTraceTime();
            for (SleepTraceTimeCallbackBean.SubClass sleepTime : sleepTimes) {
                long start2Long = sleepTime.getStart();
                long end2Long = sleepTime.getEnd();
                // Start and end are in seconds, and times 1000 gives milliseconds: 1,600,000,000 s
                // becomes 1,600,000,000,000 ms. The product stays in long arithmetic because the
                // operand is a long.
                Date start = new Date(start2Long * 1000);
                Date end = new Date(end2Long * 1000);
                setSleepTraceTimeSpan(start, end);
            }
        }

        if (alarmTimes != null && alarmTimes.size() > 0) {
            deleteAllAlarm();
            // Keys are HH:mm. The pair holds the repeat as a binary digit string and the type as
            // 1–5, mapped to 00–04; any other type keeps 00.
            for (String alarm : alarmTimes.keySet()) {
                String[] timeSplit = alarm.split(":");
                Pair<String, Integer> typeAndRepeat = alarmTimes.get(alarm);
                String repeat = typeAndRepeat.first;
                int type = typeAndRepeat.second;
                int hour = Integer.parseInt(timeSplit[0]);
                int minute = Integer.parseInt(timeSplit[1]);
                Date date = new Date();
                date.setHours(hour);
                date.setMinutes(minute);
                date.setSeconds(0);
                String commandType = "00";
                switch (type) {
                    case 1:
                        commandType = "00";
                        break;
                    case 2:
                        commandType = "01";
                        break;
                    case 3:
                        commandType = "02";
                        break;
                    case 4:
                        commandType = "03";
                        break;
                    case 5:
                        commandType = "04";
                        break;
                }
                // Binary string to two hex digits: "0000101" is 5, giving "5" and then "05";
                // "1111111" is 127, giving "7f". A string with digits other than 0 and 1 throws
                // NumberFormatException.
                int oxRepeat = Integer.valueOf(repeat, 2);
                String hexRepeat = Integer.toHexString(oxRepeat);
                if (hexRepeat.length() < 2)
                    hexRepeat = "0" + hexRepeat;
                // Goes through the generic alarmSetting, so it is queued under 06 like the
                // delete-all before it.
                alarmSetting("00", commandType, hexRepeat, date);
            }
        }

        // Each HH:mm string becomes today at that time with zero seconds and is queued through the
        // Date overload.
        if (heartTimes != null && heartTimes.size() > 0) {
            deleteAllSpecificTimeHeartMeasure();
            for (String time : heartTimes) {
                String[] splitTime = time.split(":");
                int hour = Integer.parseInt(splitTime[0]);
                int minute = Integer.parseInt(splitTime[1]);
                Date date = new Date();
                date.setHours(hour);
                date.setMinutes(minute);
                date.setSeconds(0);
                addSpecificTimeHeartMeasure(date);
            }
        }
    }


    /**
     * True once the queue reports no next task.
     */
    public boolean isTasksFinished() {
        return !blockedTaskManager.hasNext();
    }


    /**
     * Callbacks for scanning, the GATT link and parsed replies.
     */
    public interface BluetoothListener {
        /**
         * Receives null when the 30 s scan timeout passes with no match.
         */
        void bluetoothDeviceFindResult(BluetoothDevice device);

        /**
         * Receives the raw BluetoothGatt newState, before isConnected is updated.
         */
        void bluetoothConnectStatusChange(int status);

        void onServiceDiscovered();

        /**
         * Receives the reply value, or 0xFE (254) when the device reports that the 0x05 command
         * failed.
         */
        void onSingleHeartDataGet(Integer heart);

        /**
         * type is the queue key of the command, such as 0201 or 0A01. more is a PaibandDB for
         * reads, an Integer for 0A01, an int[] for 0B01, and null otherwise.
         */
        void onCommandSuccessCallback(String type, boolean state, Object more);

        /**
         * Called on each clear reply with the held read result. It receives null after a failed
         * clear, and an emptied record when a clear failure comes through type 17.
         */
        void onDataReadSuccess(PaibandDB dataBean);
    }

    /**
     * Empty implementations, so callers override only the callbacks they need.
     */
    public static class BluetoothListenerImpl implements BluetoothListener {

        @Override
        public void bluetoothDeviceFindResult(BluetoothDevice device) {

        }

        @Override
        public void bluetoothConnectStatusChange(int status) {

        }

        @Override
        public void onServiceDiscovered() {

        }

        @Override
        public void onSingleHeartDataGet(Integer heart) {

        }

        @Override
        public void onCommandSuccessCallback(String type, boolean state, Object more) {

        }

        @Override
        public void onDataReadSuccess(PaibandDB dataBean) {

        }
    }


    /**
     * GATT回调
     */
    private BluetoothGattCallback callback = new BluetoothGattCallback() {
        // Reports every state change to the listener first, then updates isConnected, and posts
        // newState on the event bus at the end.
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            Logger.i(Tag, "onConnectionStateChange() newState:" + newState);
            if (listener != null)
                listener.bluetoothConnectStatusChange(newState);
            if (newState == BluetoothGatt.STATE_CONNECTED) {
                isConnected = true;
                // When the flag is set, only the reflective refresh runs in this branch. Its
                // boolean result is not checked, and reflection errors are only printed.
                if (isNeedRefreshGattCach) {
                    Logger.i(Tag, "refresh gatt");
                    try {
                        // Class.forName on the class's own name resolves to BluetoothGatt itself;
                        // refresh is then looked up by name and invoked on this gatt.
                        Class<?> gatClass = Class.forName(BluetoothGatt.class.getName());
                        Method refreshMethod = gatClass.getMethod("refresh");
                        boolean result = (boolean) refreshMethod.invoke(gatt);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                } else {
                    gatt.discoverServices();
                }

            } else if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                isConnected = false;
                // Clears the shared field only if it still points at this gatt, so a callback from
                // an older connection does not wipe a newer one. The gatt is closed either way.
                if (bluetoothGatt == gatt) {
                    bluetoothGatt = null;
                }
                gatt.close();
            }
            EventBusHelper.post(newState, "event_bus_bluetooth_status");
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // status is not checked; openCommandChannel works with whatever services were found.
            super.onServicesDiscovered(gatt, status);
            openCommandChannel(gatt);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);

            // Any notification counts as activity for the command timeout, even one dropped below.
            if (blockedTaskManager != null) {
                blockedTaskManager.resetTimeoutListener();
            }

            byte[] data = characteristic.getValue();
            // Frames need at least five bytes because data[3] and data[4] are read.
            if (data == null || data.length < 5) {
                return;
            }
            String hexString = TransferUtil.byte2SpecificFormatHexStr(data);
            Logger.i(Tag, "hex raw data from bluetooth device:" + hexString);
            // data[3] of 0x00 marks the closing frame of a reply; any other value means more
            // frames follow. The type byte is masked, so 0xF8, which is -8 as a Java byte, becomes
            // key 248 and matches case 0xF8. Example: two 0x02 frames with non-zero data[3] are
            // stored, then a closing 0x02 frame joins them and all three go to
            // deserializeData(list, 2).
            if (data[3] == (byte) 0x00) {

                List<byte[]> callbackData = commandCallbackData.get(data[4] & 0xFF);
                // A single-frame reply has no stored list, so a fresh list is used and not put in
                // the map.
                if (callbackData == null)
                    callbackData = new ArrayList<>();
                callbackData.add(data);
                deserializeData(callbackData, data[4] & 0xFF);
            } else {
                // The first continuation frame of a type starts a list in the map, and later ones
                // append to it.
                if (!commandCallbackData.containsKey(data[4] & 0xFF)) {
                    List<byte[]> callbackData = new ArrayList<>();
                    callbackData.add(data);
                    commandCallbackData.put(data[4] & 0xFF, callbackData);
                } else {
                    List<byte[]> callbackData = commandCallbackData.get(data[4] & 0xFF);
                    callbackData.add(data);
                }
            }
        }
    };

    /**
     * OTA监听回调
     */
    private final DfuProgressListener mDfuProgressListener = new DfuProgressListenerAdapter() {
        // These handlers take effect only while attachOTAListener has registered this listener.
        // Only downloadProgress and downloadStage are changed here; the other handlers just log.
        @Override
        public void onDeviceConnecting(final String deviceAddress) {
            Logger.iSave(Tag, "onDeviceConnecting info:" + deviceAddress);
        }

        @Override
        public void onDfuProcessStarting(final String deviceAddress) {
            Logger.iSave(Tag, "onDfuProcessStarting info:" + deviceAddress);
            // Resets the shared progress so the download's 100 does not show as DFU progress.
            downloadProgress = 0;
        }

        @Override
        public void onEnablingDfuMode(final String deviceAddress) {
            Logger.iSave(Tag, "onEnablingDfuMode info:" + deviceAddress);
        }

        @Override
        public void onProgressChanged(final String deviceAddress, final int percent, final float speed, final float avgSpeed, final int currentPart, final int partsTotal) {
            Logger.iSave(Tag, "onProgressChanged info:" + deviceAddress + " percent" + percent);
            // percent is 0–100 from the DFU library and overwrites the download percent.
            downloadProgress = percent;
        }

        @Override
        public void onFirmwareValidating(final String deviceAddress) {
            Logger.iSave(Tag, "onFirmwareValidating info:" + deviceAddress);
        }

        @Override
        public void onDeviceDisconnecting(final String deviceAddress) {
            Logger.iSave(Tag, "onDeviceDisconnecting info:" + deviceAddress);
        }

        @Override
        public void onDfuCompleted(final String deviceAddress) {
            Logger.iSave(Tag, "onDfuCompleted info:" + deviceAddress);
            // Final success stage. The poll loop stopped earlier, when the stage left FROM_SERVER.
            downloadStage = DOWNLOAD_COMPLETE;
        }

        @Override
        public void onDfuAborted(final String deviceAddress) {
            // Abort only logs, so downloadStage stays at DOWNLOAD_TO_DEVICE.
            Logger.iSave(Tag, "onDfuAborted info:" + deviceAddress);
        }

        @Override
        public void onError(final String deviceAddress, final int error, final int errorType, final String message) {
            Logger.iSave(Tag, "onError error:" + error + " message:" + message);
            ToastUtils.showToastLong(GlobalApplication.getInstance(), "DFU Error:" + message);
            // Shows a long toast on the application context, then resets progress and marks the
            // stage as an error.
            downloadProgress = 0;
            downloadStage = DOWNLOAD_ERROR;
        }
    };

    /**
     * BLE扫描回调，找到目标地址(或地址+1)的设备后连接
     */
    private class DeviceScanResult implements BluetoothAdapter.LeScanCallback {

        String address;
        String addressAdd1;
        Context context;

        /**
         * addressAdd1 is computed once from the target address with TransferUtil.macAddOne.
         */
        public DeviceScanResult(Context context, String address) {
            this.address = address;
            addressAdd1 = TransferUtil.macAddOne(address);
            this.context = context;
        }

        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            // Accepts only the first match, and only while the scan's timeout is pending. After a
            // match or a timeout, leScanRunnable is null and later results are ignored.
            if (bluetoothDevice == null && leScanRunnable != null) {
                if (device.getAddress().equals(address)) {//正常
                    isOTAFail = false;
                    bluetoothDevice = device;
                } else if (device.getAddress().equals(addressAdd1)) {
                    isOTAFail = true;
                    bluetoothDevice = device;
                }

                // On a match it reports the device, stops the scan, cancels the timeout, then
                // connects with autoConnect false. The found event is posted only when a listener
                // is set.
                if (bluetoothDevice != null) {
                    if (listener != null) {
                        listener.bluetoothDeviceFindResult(bluetoothDevice);
                        EventBusHelper.post(true, "event_bus_bluetooth_device_found_result");
                    }
                    if (scanResult != null) {
                        bluetoothAdapter.stopLeScan(scanResult);
                        mHandler.removeCallbacks(leScanRunnable);
                        leScanRunnable = null;
                        scanResult = null;
                    }
                    Logger.i(Tag, "connectGatt");
                    // Stored in the static field that the send methods and disconnect use.
                    bluetoothGatt = bluetoothDevice.connectGatt(context, false, callback);
                }
            }
        }
    }

    public int getUpgradeStage() {
        return downloadStage;
    }

    /**
     * 开始升级(只包括从服务器下载zip)
     */
    public void startOTA(Context context, Uri uri, String localName) {
        // DownloadManager is fetched once and kept until dispose.
        if (downloadManager == null) {
            downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        }
        // Progress and stage are reset before the request is queued, so pollers see the new
        // download's state.
        downloadProgress = 0;
        downloadStage = BluetoothFuncManager.DOWNLOAD_FROM_SERVER;
        DownloadManager.Request request = new DownloadManager.Request(uri);

        // Removes a file left at the same path by an earlier download before the new request is
        // queued.
        deleteIfExist(context, localName);

        request.setDestinationInExternalFilesDir(context, null, localName); //设置储存
        // No system notification is shown for this download.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        reference = downloadManager.enqueue(request);
        // The id is saved to preferences as well as kept in reference.
        PreferenceUtils.save(Constants.CacheKey.CACHE_DFU_ZIP_REFERENCE_ID, reference);
        Logger.iSave(Tag, "startOTA: " + uri);
        // The download's completion starts the flash: the zip goes to the band through DFU.
        final Context app = context.getApplicationContext();
        // Registered on the application context so it outlives the caller. It ignores broadcasts
        // for other downloads (a missing id reads as -1), unregisters itself on the first match,
        // refreshes progress and status once more, and starts DFU unless that query found
        // STATUS_FAILED.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != reference)
                    return;
                app.unregisterReceiver(this);
                queryDownloadProgress();
                // getUriForDownloadedFile returns null for an unsuccessful download, and
                // startOTAUpgrade does nothing when given null.
                if (downloadStage != DOWNLOAD_ERROR)
                    startOTAUpgrade(app, downloadManager.getUriForDownloadedFile(reference));
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // Starts the one-second poll loop immediately.
        mHandler.sendEmptyMessage(QUERY_PROGRESS);
    }

    /**
     * 每次实际进行下载内容之前先判断上次是否有下载的缓存文件，有先删除
     */
    private void deleteIfExist(Context context, String localName) {
        // Builds the same path that setDestinationInExternalFilesDir uses with a null type: the
        // root of the external files dir plus localName. The result of delete is ignored.
        String dir = context.getExternalFilesDir(null).getAbsolutePath();
        dir = dir + "/" + localName;
        File file = new File(dir);
        if (file.exists())
            file.delete();
    }

    /**
     * Logs on every read. Callers poll it during both the download phase and the DFU phase.
     */
    public int getUpgradeProgress() {
        Logger.iSave(Tag, "progress:" + downloadProgress);
        return downloadProgress;
    }

    /**
     * Reads the row for reference. STATUS_FAILED sets DOWNLOAD_ERROR, and progress is bytes so far
     * over total times 100, computed in float so that 512 of 2048 gives 25 rather than 0 from
     * integer division.
     */
    private void queryDownloadProgress() {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(reference);//筛选下载任务，传入任务ID，可变参数
        Cursor cursor = downloadManager.query(query);
        if (cursor != null && cursor.moveToNext()) {
            int columnStatus = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            if (columnStatus == DownloadManager.STATUS_FAILED) {
                downloadStage = BluetoothFuncManager.DOWNLOAD_ERROR;
            }


            // The cast truncates, so 2047 of 2048 bytes shows 99. A zero total with zero bytes
            // gives NaN, which casts to 0.
            float downloadSoFar = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            float downloadTotal = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            String path = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
            Uri.parse(path);
            this.downloadProgress = (int) ((downloadSoFar / downloadTotal) * 100);
        }
        if (cursor != null)
            cursor.close();
    }

    /**
     * Looks up a download by id and returns its COLUMN_LOCAL_URI as a Uri, or null when no row
     * exists. A failed status also marks the stage as an error.
     */
    private Uri requestFilePathFromDownloadManager(int requestId) {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(requestId);//筛选下载任务，传入任务ID，可变参数
        Cursor cursor = downloadManager.query(query);
        Uri uri = null;
        if (cursor != null && cursor.moveToNext()) {
            int columnStatus = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            if (columnStatus == DownloadManager.STATUS_FAILED) {
                downloadStage = BluetoothFuncManager.DOWNLOAD_ERROR;
            }
            String path = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
            uri = Uri.parse(path);
        }
        if (cursor != null)
            cursor.close();
        return uri;
    }

    /**
     * Must be registered before DFU starts, or onDfuCompleted and onError will not update
     * downloadStage.
     */
    public void attachOTAListener(Context context) {
        DfuServiceListenerHelper.registerProgressListener(context, mDfuProgressListener);
    }

    public void detachOTAListener(Context context) {
        DfuServiceListenerHelper.unregisterProgressListener(context, mDfuProgressListener);
    }

    /**
     * 手环电量
     */
    public void getDeviceVoltage() {
        // A reply of type 0x0A carries an Integer, passed on as more.
        if (isConnected)
            blockedTaskManager.addNewTask("0A01", new Runnable() {
                @Override
                public void run() {
                    sendCommandWithNoParam("0A01");
                }
            });

    }

    /**
     * 手环版本号
     */
    public void getDeviceVersion() {
        // A reply of type 0x0B carries an int[], passed on as more.
        if (isConnected)
            blockedTaskManager.addNewTask("0B01", new Runnable() {
                @Override
                public void run() {
                    sendCommandWithNoParam("0B01");
                }
            });
    }


    /**
     * 开始ota升级(从手机内刷设备)
     */
    public void startOTAUpgrade(Context context, Uri uri) {
        // A null uri leaves everything unchanged. Otherwise bluetoothDevice must be set by the
        // scan, because its address and name identify the DFU target, and bonding is not kept.
        if (uri != null) {
            downloadStage = DOWNLOAD_TO_DEVICE;
            Logger.dSave(Tag, "startOTAUpgrade: " + uri);
            DfuServiceInitiator starter = new DfuServiceInitiator(bluetoothDevice.getAddress())
                    .setDeviceName(bluetoothDevice.getName())
                    .setKeepBond(false);
            // the service runs in the foreground with a notification on the library's channel, which Android 8+ needs
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                DfuServiceInitiator.createDfuNotificationChannel(context);
            }

            //content uri 替换为下载管理器中的本地文件路径
            if (uri.toString().contains("content")) {
                // The last path segment is taken as the download id, so a uri ending in /42 gives
                // 42. A non-numeric segment throws NumberFormatException.
                String[] temp = uri.toString().split("/");
                int requestId = Integer.parseInt(temp[temp.length - 1]);
                uri = requestFilePathFromDownloadManager(requestId);
            }
            starter.setZip(uri, null);
            starter.setDisableNotification(true);//disable spec notificaiton
            // Starts the DFU service; progress comes back through mDfuProgressListener when it is
            // attached.
            starter.start(context, DfuService.class);
        }

    }


    /**
     * Handles one completed reply: type is the unsigned type byte and callbackData holds its
     * frames. Each branch reports through the listener and an event-bus tag, then the list is
     * emptied and the queue advanced; this also happens for types with no case.
     */
    private void deserializeData(List<byte[]> callbackData, int type) {
        Object deSerializeData = null;
        switch (type) {
            // Type 17 (0x11) reports a failed command. The decoded Integer says which one, that
            // command's listeners receive false, and the whole queue is cleared. Only the first
            // frame that decodes to an Integer is used.
            case 17://发送指令失败同样由framework回调提现
                for (byte[] data : callbackData) {
                    deSerializeData = DataDeSerializationUtil.deSerializeData(data);
                    if (deSerializeData instanceof Integer) {
                        switch ((int) deSerializeData) {
                            case 0x00:
                                if (listener != null)
                                    listener.onCommandSuccessCallback("00", false, null);
                                EventBusHelper.post(false, "event_bus_callback_time_sync");
                                break;
                            case 0x01:
                                if (listener != null)
                                    listener.onCommandSuccessCallback("01", false, null);
                                EventBusHelper.post(false, "event_bus_callback_param_sync");
                                break;
                            case 0x06:
                                if (listener != null)
                                    listener.onCommandSuccessCallback("06", false, null);
                                EventBusHelper.post(false, "event_bus_callback_alarm_setting");
                                break;
                            case 0x0A:
                                if (listener != null)
                                    listener.onCommandSuccessCallback("0A01", false, null);
                                break;
                            case 0x0B:
                                if (listener != null)
                                    listener.onCommandSuccessCallback("0B01", false, null);
                                break;
                            case 0x0D:
                                // The held read result, if any, is emptied and still handed on.
                                if (tempPaibandDb != null)
                                    tempPaibandDb.setData_content("");
                                if (listener != null)
                                    listener.onDataReadSuccess(tempPaibandDb);
                                EventBusHelper.post(tempPaibandDb, "event_bus_callback_clear_data");
                                break;
                            case 0x0F:
                                if (listener != null)
                                    listener.onCommandSuccessCallback("0FF1", false, null);
                                EventBusHelper.post(false, "event_bus_callback_light_screen_setting");
                                break;
                            case 0x12:
                                if (listener != null)
                                    listener.onCommandSuccessCallback("12", false, null);
                                EventBusHelper.post(false, "event_bus_callback_flowers");
                                break;
                            case 0xF6:
                                if (listener != null)
                                    listener.onCommandSuccessCallback("F6", false, null);
                                EventBusHelper.post(false, "event_bus_callback_specific_heart_setting");
                                break;
                            case 0xF8:
                                if (listener != null)
                                    listener.onCommandSuccessCallback("F8", false, null);
                                EventBusHelper.post(false, "event_bus_callback_sleep_trace_setting");
                                break;
                            // A failed single-heart command is reported as the value 0xFE (254)
                            // through the heart callback.
                            case 0x05:
                                if (listener != null)
                                    listener.onSingleHeartDataGet(0xFE);
                                EventBusHelper.post(0xFE, "event_bus_callback_single_heart_setting");
                                break;
                        }
                        // Clears the queue for any reported failure, including codes not listed
                        // above.
                        blockedTaskManager.clear();
                        break;
                    }
                }
                break;
            // Boolean-reply pattern shared by most cases below: finish the key, clear the queue on
            // false, report, and stop at the first frame that decodes to a Boolean.
            case 0x00:
                for (byte[] data : callbackData) {
                    deSerializeData = DataDeSerializationUtil.deSerializeData(data);
                    if (deSerializeData instanceof Boolean) {
                        blockedTaskManager.finishTask("00");
                        if ((boolean) deSerializeData == false)
                            blockedTaskManager.clear();
                        if (listener != null)
                            listener.onCommandSuccessCallback("00", (boolean) deSerializeData, null);
                        EventBusHelper.post(deSerializeData, "event_bus_callback_time_sync");
                        break;
                    }
                }
                break;
            case 0x01:
                for (byte[] data : callbackData) {
                    deSerializeData = DataDeSerializationUtil.deSerializeData(data);
                    if (deSerializeData instanceof Boolean) {
                        blockedTaskManager.finishTask("01");
                        if ((boolean) deSerializeData == false)
                            blockedTaskManager.clear();
                        if (listener != null)
                            listener.onCommandSuccessCallback("01", (boolean) deSerializeData, null);
                        EventBusHelper.post(deSerializeData, "event_bus_callback_param_sync");
                        break;
                    }
                }
                break;
            // Data-reply pattern for 0x02, 0x03, 0x04 and 0x07: gather the bean from every frame,
            // then store the result in tempPaibandDb. With no beans, the PaibandDB is still
            // created without content, date or upload flag, and it is reported as a success.
            case 0x02:
                List<UploadDataBean.MotionDataBean> motionDataBeens = new ArrayList<>();
                for (byte[] data : callbackData) {
                    deSerializeData = DataDeSerializationUtil.deSerializeData(data);
                    if (deSerializeData != null && deSerializeData instanceof UploadDataBean.MotionDataBean) {
                        motionDataBeens.add((UploadDataBean.MotionDataBean) deSerializeData);
                    }
                }
                PaibandDB paibandMotion = new PaibandDB();
                if (motionDataBeens.size() > 0) {
                    UploadDataBean beanMotion = new UploadDataBean();
                    beanMotion.setMotion_data(motionDataBeens);
                    String contentMotion = JSONObject.toJSONString(beanMotion);
                    paibandMotion.setData_content(contentMotion);
                    paibandMotion.setDate(new Date().toString());
                    paibandMotion.setIs_uploaded("0");
                }
                tempPaibandDb = paibandMotion;
                blockedTaskManager.finishTask("0201");
                EventBusHelper.post(tempPaibandDb, "event_bus_callback_motion_data_get");
                if (listener != null)
                    listener.onCommandSuccessCallback("0201", true, tempPaibandDb);
                break;
            case 0x03:
                List<UploadDataBean.SleepingDataBean> sleepingDataBeens = new ArrayList<>();
                for (byte[] data : callbackData) {
                    deSerializeData = DataDeSerializationUtil.deSerializeData(data);
                    if (deSerializeData != null && deSerializeData instanceof UploadDataBean.SleepingDataBean) {
                        sleepingDataBeens.add((UploadDataBean.SleepingDataBean) deSerializeData);
                    }
                }
                PaibandDB paibandSleep = new PaibandDB();
                if (sleepingDataBeens.size() > 0) {
                    UploadDataBean beanSleep = new UploadDataBean();
                    beanSleep.setSleeping_data(sleepingDataBeens);
                    String contentSleep = JSONObject.toJSONString(beanSleep);
                    paibandSleep.setData_content(contentSleep);
                    paibandSleep.setDate(new Date().toString());
                    paibandSleep.setIs_uploaded("0");
                }
                tempPaibandDb = paibandSleep;
                EventBusHelper.post(tempPaibandDb, "event_bus_callback_sleep_data_get");
                blockedTaskManager.finishTask("0301");
                if (listener != null)
                    listener.onCommandSuccessCallback("0301", true, tempPaibandDb);
                break;
            case 0x04:
                List<UploadDataBean.HeartRateDataBean> heartRateDataBeens = new ArrayList<>();
                for (byte[] data : callbackData) {
                    deSerializeData = DataDeSerializationUtil.deSerializeData(data);
                    if (deSerializeData != null && deSerializeData instanceof UploadDataBean.HeartRateDataBean) {
                        heartRateDataBeens.add((UploadDataBean.HeartRateDataBean) deSerializeData);
                    }
                }
                PaibandDB paibandHeart = new PaibandDB();
                if (heartRateDataBeens.size() > 0) {
                    UploadDataBean beanHeart = new UploadDataBean();
                    beanHeart.setHeart_rate_data(heartRateDataBeens);
                    String contentHeart = JSONObject.toJSONString(beanHeart);
                    paibandHeart.setData_content(contentHeart);
                    paibandHeart.setIs_uploaded("0");
                    paibandHeart.setDate(new Date().toString());
                }
                tempPaibandDb = paibandHeart;
                EventBusHelper.post(tempPaibandDb, "event_bus_callback_heart_data_get");
                blockedTaskManager.finishTask("0401");
                if (listener != null)
                    listener.onCommandSuccessCallback("0401", true, tempPaibandDb);
                break;
            // finishTask("0501") runs even though getSingleHeartData writes without queueing.
            case 0x05:
                for (byte[] data : callbackData) {
                    deSerializeData = DataDeSerializationUtil.deSerializeData(data);
                    if (deSerializeData instanceof Integer) {
                        blockedTaskManager.finishTask("0501");
                        if (listener != null)
                            listener.onSingleHeartDataGet((Integer) deSerializeData);
                        EventBusHelper.post(deSerializeData, "event_bus_callback_single_heart_setting");
                        break;
                    }
                }
                break;
            case 0x06:
                for (byte[] data : callbackData) {
                    deSerializeData = DataDeSerializationUtil.deSerializeData(data);
                    if (deSerializeData instanceof Boolean) {
                        blockedTaskManager.finishTask("06");
                        if ((boolean) deSerializeData == false)
                            blockedTaskManager.clear();
                        if (listener != null)
                            listener.onCommandSuccessCallback("06", (boolean) deSerializeData, null);
                        EventBusHelper.post(deSerializeData, "event_bus_callback_alarm_setting");
                        break;
                    }
                }
                break;
            case 0x07:
                List<UploadDataBean.FriendDataBean> friendDataBeens = new ArrayList<>();
                for (byte[] data : callbackData) {
                    deSerializeData = DataDeSerializationUtil.deSerializeData(data);
                    if (deSerializeData != null && deSerializeData instanceof UploadDataBean.FriendDataBean) {
                        friendDataBeens.add((UploadDataBean.FriendDataBean) deSerializeData);
                    }
                }
                PaibandDB paibandFriend = new PaibandDB();
                if (friendDataBeens.size() > 0) {
                    UploadDataBean beanFriend = new UploadDataBean();
                    beanFriend.setFriend_data(friendDataBeens);
                    String contentFriends = JSONObject.toJSONString(beanFriend);
                    paibandFriend.setData_content(contentFriends);
                    paibandFriend.setIs_uploaded("0");
                    paibandFriend.setDate(new Date().toString());
                }
                tempPaibandDb = paibandFriend;
                EventBusHelper.post(tempPaibandDb, "event_bus_callback_friend_data_get");
                blockedTaskManager.finishTask("0701");
                if (listener != null)
                    listener.onCommandSuccessCallback("0701", true, tempPaibandDb);
                break;
            case 0x0A:
                for (byte[] data : callbackData) {
                    deSerializeData = DataDeSerializationUtil.deSerializeData(data);
                    if (deSerializeData instanceof Integer) {
                        blockedTaskManager.finishTask("0A01");
                        if (listener != null)
                            listener.onCommandSuccessCallback("0A01", true, (int) deSerializeData);
                        EventBusHelper.post(deSerializeData, "event_bus_callback_voltage_get");
                        break;
                    }
                }
                break;
            case 0x0B:
                for (byte[] data : callbackData) {
                    deSerializeData = DataDeSerializationUtil.deSerializeData(data);
                    if (deSerializeData instanceof int[]) {
                        blockedTaskManager.finishTask("0B01");
                        if (listener != null)
                            listener.onCommandSuccessCallback("0B01", true, (int[]) deSerializeData);
                        EventBusHelper.post(deSerializeData, "event_bus_callback_version_get");
                        break;
                    }
                }
                break;
            // A clear reply hands on the read result held since the preceding read. On false, that
            // result is dropped, the queue is cleared, and null is reported.
            case 0x0D:
                for (byte[] data : callbackData) {
                    deSerializeData = DataDeSerializationUtil.deSerializeData(data);
                    if (deSerializeData instanceof Boolean) {
                        blockedTaskManager.finishTask("0D");
                        if ((boolean) deSerializeData == false) {
                            tempPaibandDb = null;
                            blockedTaskManager.clear();
                        }
                        if (listener != null)
                            listener.onDataReadSuccess(tempPaibandDb);
                        EventBusHelper.post(tempPaibandDb, "event_bus_callback_clear_data");
                        break;
                    }
                }
                break;
            case 0x0E:
                for (byte[] data : callbackData) {
                    deSerializeData = DataDeSerializationUtil.deSerializeData(data);
                    if (deSerializeData instanceof Boolean) {
                        blockedTaskManager.finishTask("0E01");
                        if ((boolean) deSerializeData == false)
                            blockedTaskManager.clear();
                        if (listener != null)
                            listener.onCommandSuccessCallback("0E01", (boolean) deSerializeData, null);
                        EventBusHelper.post(deSerializeData, "event_bus_callback_bind_device");
                        break;
                    }
                }
                break;
            case 0x0F:
                for (byte[] data : callbackData) {
                    deSerializeData = DataDeSerializationUtil.deSerializeData(data);
                    if (deSerializeData instanceof Boolean) {
                        blockedTaskManager.finishTask("0FF1");
                        if ((boolean) deSerializeData == false)
                            blockedTaskManager.clear();
                        if (listener != null)
                            listener.onCommandSuccessCallback("0FF1", (boolean) deSerializeData, null);
                        EventBusHelper.post(deSerializeData, "event_bus_callback_light_screen_setting");
                        break;
                    }
                }
                break;
            case 0x12:
                for (byte[] data : callbackData) {
                    deSerializeData = DataDeSerializationUtil.deSerializeData(data);
                    if (deSerializeData instanceof Boolean) {
                        blockedTaskManager.finishTask("12");
                        if ((boolean) deSerializeData == false)
                            blockedTaskManager.clear();
                        if (listener != null)
                            listener.onCommandSuccessCallback("12", (boolean) deSerializeData, null);
                        EventBusHelper.post(deSerializeData, "event_bus_callback_flowers");
                        break;
                    }
                }
                break;
            case 0xF6:
                for (byte[] data : callbackData) {
                    deSerializeData = DataDeSerializationUtil.deSerializeData(data);
                    if (deSerializeData instanceof Boolean) {
                        blockedTaskManager.finishTask("F6");
                        if ((boolean) deSerializeData == false)
                            blockedTaskManager.clear();
                        if (listener != null)
                            listener.onCommandSuccessCallback("F6", (boolean) deSerializeData, null);
                        EventBusHelper.post(deSerializeData, "event_bus_callback_specific_heart_setting");
                        break;
                    }
                }
                break;
            case 0xF8:
                for (byte[] data : callbackData) {
                    deSerializeData = DataDeSerializationUtil.deSerializeData(data);
                    if (deSerializeData instanceof Boolean) {
                        blockedTaskManager.finishTask("F8");
                        if ((boolean) deSerializeData == false)
                            blockedTaskManager.clear();
                        if (listener != null)
                            listener.onCommandSuccessCallback("F8", (boolean) deSerializeData, null);
                        EventBusHelper.post(deSerializeData, "event_bus_callback_sleep_trace_setting");
                        break;
                    }
                }
                break;
        }
        // Emptying the list also empties the map entry it came from, so the next reply of this
        // type starts with no stale frames.
        callbackData.clear();
        // Advances to the next queued task after every handled reply, success or failure.
        blockedTaskManager.next();
    }

    /**
     * Builds the frame from the code alone. Both send methods convert the hex text to bytes and
     * write only when the write characteristic is known and isConnected is true; otherwise the
     * command is logged and dropped.
     */
    private void sendCommandWithNoParam(String commandType) {
        String commandHex = CommandUtil.generateCommand(commandType);
        Logger.iSave(Tag, "hex raw data to bluetooth device:" + commandHex);
        byte[] commandByte = TransferUtil.hex2Bytes1(commandHex);
        if (writeCharacteristic != null && isConnected) {
            writeCharacteristic.setValue(commandByte);
            bluetoothGatt.writeCharacteristic(writeCharacteristic);
        }
    }

    /**
     * Takes an already built command hex string.
     */
    private void sendCommandWithParam(String commandHex) {
        Logger.iSave(Tag, "hex raw data to bluetooth device:" + commandHex);
        byte[] commandByte = TransferUtil.hex2Bytes1(commandHex);
        if (writeCharacteristic != null && isConnected) {
            writeCharacteristic.setValue(commandByte);
            bluetoothGatt.writeCharacteristic(writeCharacteristic);
        }
    }

    /**
     * Looks for the service by UUID string, keeps its write characteristic, and enables
     * notifications on characteristics whose properties equal PROPERTY_NOTIFY exactly, so one that
     * also allows reads or writes is not subscribed. Listeners are told services were found
     * whenever any service exists, even if the target service is absent.
     */
    private void openCommandChannel(BluetoothGatt gatt) {
        List<BluetoothGattService> services = gatt.getServices();
        if (services.size() != 0) {
            for (BluetoothGattService server : services) {
                if (server.getUuid().toString().equals(uuidQppService)) {
                    List<BluetoothGattCharacteristic> datas = server.getCharacteristics();
                    for (BluetoothGattCharacteristic data : datas) {
                        if (data.getUuid().toString().equals(uuidQppCharWrite)) {
                            writeCharacteristic = data;
                        } else if (data.getProperties() == BluetoothGattCharacteristic.PROPERTY_NOTIFY) {
                            gatt.setCharacteristicNotification(data, true);
                            BluetoothGattDescriptor descriptor = data.getDescriptor(UUID
                                    .fromString(UUIDDes));
                            // Setting the local flag alone is not enough; writing this descriptor
                            // tells the device to start sending notifications.
                            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                            gatt.writeDescriptor(descriptor);
                        }
                    }
                }
            }
            EventBusHelper.post(true, "event_bus_bluetooth_service_found");
            if (listener != null)
                listener.onServiceDiscovered();
        }
    }

    public boolean isConnected() {
        return isConnected;
    }

    public boolean isOTAFail() {
        return isOTAFail;
    }

    public void setOTAFail(boolean OTAFail) {
        isOTAFail = OTAFail;
    }

    /**
     * Tears down the connection, cancels every pending handler message (the download poll and the
     * scan timeout included), removes the download from DownloadManager and drops the singleton.
     * The handler field is null afterwards.
     */
    public void dispose(Context context) {
        disconnect();
        isOTAFail = false;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
            leScanRunnable = null;
        }
        if (listener != null) {
            listener = null;
        }
        if (downloadManager != null) {
            downloadManager.remove(reference);
            downloadManager = null;
        }
        manager = null;
    }

    //删除外部缓存目录中文件名包含ota的文件
    private void clearCacheFile(Context context) {
        // Checks only direct children of the external cache dir, with a case-sensitive name match,
        // and ignores the results of delete.
        File fileDir = context.getExternalCacheDir();
        if (fileDir != null && fileDir.isDirectory()) {
            File[] subFiles = fileDir.listFiles();
            for (File file : subFiles) {
                if (file.getName().contains("ota")) {
                    file.delete();
                }
            }
        }
    }

}
