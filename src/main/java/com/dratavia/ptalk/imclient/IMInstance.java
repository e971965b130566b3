/*
 * Java entry point to the native IM libraries: one lazily created object whose methods are all
 * native calls into the libraries loaded in the static block.
 */
package com.dratavia.ptalk.imclient;

public class IMInstance {
    static {
        System.loadLibrary("im_client");
        System.loadLibrary("im_demo");
    }

    static private IMInstance sInstance;

    /**
     * Creates the instance on the first call and returns the same one on later calls.
     */
    static public IMInstance get() {
        if (sInstance == null) {
            sInstance = new IMInstance();
        }
        return sInstance;
    }

    public native int init();

    public native int login(int userId, String address, String token);

    public native int loginConnect(String address);

    public native int logout();

    public native int destroy();

    public native String getCLanguageString();
    
    public native int sendVideoRequest(String roomID, int toUserID, int peerType);

    public native int quitVideoCall(int fromUserID, int toUserID, int peerType, String roomId);
    
    public native int answerVideoRequest(int answer_type, String key, int from_user_id, int device_id, int peer_type);
}
