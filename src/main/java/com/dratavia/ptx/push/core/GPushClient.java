/*
 * Holds the push settings and app context as one process-wide instance, filled by install,
 * register and bindAlias and read back by GPushService each time it connects. startGPush and
 * stopGPush only send a start or stop command to GPushService. Incoming pushes arrive through
 * pushMessage, which turns the bytes into text and broadcasts it inside the app. install must run
 * first, since stopGPush and pushMessage use the context it stores.
 */
package com.dratavia.ptx.push.core;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

public class GPushClient {
    public static final String MESSAGE_RECEIVED_ACTION = "com.dratavia.ptx.push.core.GPUSH_MESSAGE_RECEIVED";
    public static final String EXTRA = "extra";
    private static final String TAG = GPushClient.class.getSimpleName();
    /**
     * Created eagerly when the class loads, so instance() never returns null.
     */
    private static GPushClient INSTANCE = new GPushClient();
    private Context context;
    private String server;
    private String deviceId;
    private String alias;
    private String pushKey;
    private String pushToken;
    private String pushAppId;
    private String[] otherIds;
    private String logFilePath;

    public static GPushClient instance() {
        return INSTANCE;
    }

    /**
     * 服务器地址 deviceId pushKey pushToken
     *
     * @param context
     * @param server
     * @param deviceId
     * @param pushKey
     * @param pushToken
     */
    public void install(Context context, String server, String deviceId, String pushKey, String pushToken) {
        this.context = context;
        this.server = server;
        this.deviceId = deviceId;
        this.pushKey = pushKey;
        this.pushToken = pushToken;
    }

    /**
     * 注册appid
     *
     * @param pushAppId
     * @param otherIds
     */
    public void register(String pushAppId, String... otherIds) {
        // With no extra ids Java passes an empty array, so otherIds is null only if null is passed
        // explicitly or register was never called.
        this.pushAppId = pushAppId;
        this.otherIds = otherIds;

    }

    /**
     * 绑定别名
     *
     * @param alias
     */
    public void bindAlias(String alias) {
        this.alias = alias;
    }

    /**
     * 启动GPushService
     *
     * @param context
     */
    public void startGPush(Context context) {
        // Uses the context passed here, not the one from install; the service reads the action
        // extra in onStartCommand.
        final Intent intent = new Intent(context, GPushService.class);
        intent.putExtra(GPushService.ACTION, GPushService.ACTION_START);
        context.startService(intent);
    }

    public void stopGPush() {
        // Needs the context stored by install.
        final Intent intent = new Intent(context, GPushService.class);
        intent.putExtra(GPushService.ACTION, GPushService.ACTION_STOP);
        context.startService(intent);
    }

    public String getServer() {
        return server;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getAlias() {
        return alias;
    }

    public String[] getOtherIds() {
        return otherIds;
    }

    public String getPushKey() {
        return pushKey;
    }

    public String getPushToken() {
        return pushToken;
    }

    public String getPushAppId() {
        return pushAppId;
    }

    public void setLogFilePath(String filePath) {
        this.logFilePath = filePath;
    }

    /**
     * Bytes are decoded with the platform default charset. Null or empty content is dropped; the
     * log is written once a log file path is set.
     */
    public void pushMessage(String appId, byte[] content) {
        Log.d("GPUSH", "gpush callback called!!! appid: " + appId + " content is: " + content);
        if (content == null) {
            return;
        }
        String msg = new String(content);
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        //写入文件
        if (logFilePath != null) PushFileUtil.saveLog(logFilePath, msg);
        Intent intent = new Intent();
        intent.setAction(GPushClient.MESSAGE_RECEIVED_ACTION);
        // Limiting the broadcast to this app's package keeps other apps' receivers from getting
        // the message text under the EXTRA key.
        intent.setPackage(context.getPackageName());
        intent.putExtra(GPushClient.EXTRA, msg);
        context.sendBroadcast(intent);
    }


}
