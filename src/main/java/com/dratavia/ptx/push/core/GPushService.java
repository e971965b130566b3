/*
 * Drives the push library's lifecycle from commands sent by GPushClient. Each command becomes a
 * message on one handler thread, so library calls run one at a time in arrival order. A start runs
 * init, login, app id registration and alias binding, using the settings read from GPushClient at
 * that moment. A stop ends the thread, then unbinds, unregisters and uninitialises.
 * onStartCommand, stopGPush and onTaskRemoved lock on the service while touching the handler and
 * thread.
 */
package com.dratavia.ptx.push.core;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

/**
 * Runs the push connection on a background HandlerThread. ACTION_START starts the connection and
 * retries every RETRY_DELAY ms until it succeeds; ACTION_STOP stops it.
 */
public class GPushService extends Service {

    public static final String TAG = GPushService.class.getSimpleName();

    public static final String ACTION = "action";

    /**
     * These values double as the Handler message codes, so a command maps directly to a message.
     */
    public static final int ACTION_START = 1;

    public static final int ACTION_STOP = 2;

    private static final int RETRY_DELAY = 5000;

    private HandlerThread handlerThread = null;
    private Handler handler = null;
    /**
     * Set once library init succeeds, so retries skip straight to login; stopGPush clears it.
     */
    private boolean gPushInitialized = false;

    public GPushService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Builds the thread here so the first command finds a handler ready.
        init();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        synchronized (this) {
            // stopGPush nulls the thread, so a command after a stop builds a fresh thread and
            // handler.
            if (handlerThread == null) {
                init();
            }
            // A missing or unknown action reads as 0 and is treated as a start.
            int action = intent.getIntExtra(ACTION, 0);
            switch (action) {
                case ACTION_START:
                    handler.sendEmptyMessage(ACTION_START);
                    break;
                case ACTION_STOP:
                    handler.sendEmptyMessage(ACTION_STOP);
                    break;
                default:
                    handler.sendEmptyMessage(ACTION_START);
                    break;
            }
        }
        // If the process is killed, the system restarts the service and redelivers the last
        // intent, so a pending start or stop is repeated.
        return Service.START_REDELIVER_INTENT;
    }

    private void init() {
        handlerThread = new HandlerThread("gPushServiceThread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case ACTION_START:
                        boolean result = startGPush();
                        if (!result) {
                            // Re-posts itself: a login failure, for example, retries 5000 ms later
                            // and, with init already done, reruns login, registration and binding.
                            sendEmptyMessageDelayed(ACTION_START, RETRY_DELAY);
                        }
                        break;
                    case ACTION_STOP:
                        stopGPush();
                        break;
                }
            }
        };
    }

    private boolean startGPush() {
        if (!gPushInitialized) {
            gPushInitialized = initGPush();
            if (!gPushInitialized) {
                return false;
            }
        }
        // Steps short-circuit: the result is true only when login, registration and binding all
        // succeed, and steps that already succeeded are repeated on the next retry.
        boolean loginResult = login();
        if (loginResult) {
            boolean registerResult = registerAppIds();
            if (registerResult) {
                boolean bind = bindAlias();
                if (bind) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean initGPush() {
        String serverUrl = GPushClient.instance().getServer();
        String deviceId = GPushClient.instance().getDeviceId();
        // The library's int result counts as success only when it is 0.
        int retry = GPush.initGPush(serverUrl, "android", deviceId);
        Log.i(TAG, "initialCode: " + retry + " ,deviceId: " + deviceId + " \n ServerUrl: " + serverUrl);

        return retry == 0;
    }

    private boolean login() {
        Log.i(TAG,"startLogin");
        String pushKey = GPushClient.instance().getPushKey();
        String pushToken = GPushClient.instance().getPushToken();
        int retry = GPush.loginGPush(pushKey, pushToken);
        Log.i(TAG, "loginCode: " + retry);
        return retry == 0;
    }

    private boolean registerAppIds() {
        String appId = GPushClient.instance().getPushAppId();
        // A null main app id is skipped and empty extra ids are ignored; the first nonzero code
        // stops the loop, and earlier registrations are left in place.
        if (appId != null) {
            int retry = GPush.registerGPush(appId);
            Log.i(TAG, "registerCode: " + retry + " ,appId " + appId);
            if (retry != 0) {
                return false;
            }
        }
        String[] otherIds = GPushClient.instance().getOtherIds();
        if (otherIds != null) {
            for (String id : otherIds) {
                if (TextUtils.isEmpty(id)) {
                    continue;
                }
                int register = GPush.registerGPush(id);
                Log.i(TAG, "registerCode: " + register + " ,appId: " + id);
                if (register != 0) {
                    return false;
                }
            }
        }
        return true;
    }

    private void unRegister() {
        String appId = GPushClient.instance().getPushAppId();
        String[] otherIds = GPushClient.instance().getOtherIds();
        if (appId != null) {
            // Return codes are ignored, so teardown goes on past a failure.
            GPush.unregisterGPush(appId);
        }
        if (otherIds != null) {
            for (String id : otherIds) {
                if (TextUtils.isEmpty(id)) {
                    continue;
                }
                GPush.unregisterGPush(id);
            }
        }
    }

    private boolean bindAlias() {
        String alias = GPushClient.instance().getAlias();
        // With no alias there is nothing to bind, so the step counts as a success.
        if (!TextUtils.isEmpty(alias)) {
            String appId = GPushClient.instance().getPushAppId();
            if (appId != null) {
                int bindCode = GPush.bindGPush(appId, alias);
                Log.i(TAG, "bindCode: " + bindCode + " ,alias " + alias);
                if (bindCode != 0) {
                    return false;
                }
            }
            String[] otherIds = GPushClient.instance().getOtherIds();
            if (otherIds != null) {
                for (String id : otherIds) {
                    if (TextUtils.isEmpty(id)) {
                        continue;
                    }
                    int bindCode = GPush.bindGPush(id, alias);
                    Log.i(TAG, "bindCode: " + bindCode + " ,appId:" + id + " ,alias " + alias);
                    if (bindCode != 0) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    private void unBindAlias() {
        String alias = GPushClient.instance().getAlias();
        if (!TextUtils.isEmpty(alias)) {
            String appId = GPushClient.instance().getPushAppId();
            if (appId != null) {
                GPush.unbindGPush(appId, alias);
            }
            String[] otherIds = GPushClient.instance().getOtherIds();
            if (otherIds != null) {
                for (String id : otherIds) {
                    GPush.unbindGPush(id, alias);
                }
            }
        }
    }


    /**
     * Called from the handler thread on ACTION_STOP, which onTaskRemoved also sends. Pending retries are
     * dropped and the thread is asked to quit, but the current message still finishes, so the
     * teardown below runs. Clearing gPushInitialized makes the next start initialise again.
     */
    public void stopGPush() {
        synchronized (this) {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                // Nulling the handler means onTaskRemoved posts nothing until a new command
                // rebuilds it.
                handler = null;
            }
            if (handlerThread != null) {
                handlerThread.quit();
                handlerThread = null;
            }
            gPushInitialized = false;

            // Teardown runs whether or not a start succeeded, undoing start in reverse: unbind,
            // unregister, then uninit.
            unBindAlias();
            unRegister();
            GPush.uninitGPush();
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        synchronized (this) {
            if (handler != null) {
                // Stops through the handler so teardown runs on the same thread as every other
                // library call; nothing is sent if the service has already stopped.
                handler.sendEmptyMessage(ACTION_STOP);
            }
        }
    }
}
