package com.dratavia.ptx.push.core;

/**
 * JNI entry of the native push library; each call answers 0 when it succeeds. Messages come back
 * from the library through {@link GPushCallback}.
 */
public class GPush {
    static {
        System.loadLibrary("gpush");
    }

    public static native int initGPush(String server, String platform, String deviceId);

    public static native int loginGPush(String pushKey, String pushToken);

    public static native int registerGPush(String appId);

    public static native int unregisterGPush(String appId);

    public static native int bindGPush(String appId, String alias);

    public static native int unbindGPush(String appId, String alias);

    public static native int uninitGPush();
}
