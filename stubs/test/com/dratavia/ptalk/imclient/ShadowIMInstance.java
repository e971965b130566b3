// Stand-in for the native IM client (libim_client.so / libim_demo.so and the IM server; not obtainable): answers IMInstance's native calls under Robolectric and calls back into OwnerInfo as the library does.
package com.dratavia.ptalk.imclient;

import com.dratavia.wd.retrofit.api.BaseApi;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;

@Implements(value = IMInstance.class, isInAndroidSdk = false)
public class ShadowIMInstance {
    private static final OwnerInfo owner = new OwnerInfo();
    /** Whether the client is connected, and the user it is logged in as (0: none). */
    public static boolean connected;
    public static int loggedInUser;
    /** The call requests the client sent, in order: "call|answer|quit" and their arguments. */
    public static final List<String> requests = new ArrayList<>();

    @Resetter
    public static void reset() {
        connected = false;
        loggedInUser = 0;
        requests.clear();
    }

    /** 4: connected and logged in; 28: connected, log in next. */
    @Implementation
    protected int loginConnect(String address) {
        if (!connected) {
            connected = true;
            owner.onConnect();
        }
        return loggedInUser != 0 ? 4 : 28;
    }

    /** 4: logged in; 1: refused (not connected to this address, or no token). */
    @Implementation
    protected int login(int userId, String address, String token) {
        if (!connected || !BaseApi.IM_CLIENT_URL.equals(address) || token == null || token.isEmpty()) {
            return 1;
        }
        loggedInUser = userId;
        owner.onLogin(userId, ("user" + userId).getBytes(), "head/" + userId + ".png");
        return 4;
    }

    @Implementation
    protected int sendVideoRequest(String roomID, int toUserID, int peerType) {
        requests.add("call " + roomID + " " + toUserID + " " + peerType);
        owner.onJavaVideoCallLaunch(0);
        return 0;
    }

    @Implementation
    protected int quitVideoCall(int fromUserID, int toUserID, int peerType, String roomId) {
        requests.add("quit " + fromUserID + " " + toUserID + " " + peerType + " " + roomId);
        owner.onJavaQuitCallLaunch(0);
        return 0;
    }

    @Implementation
    protected int answerVideoRequest(int answerType, String key, int fromUserId, int deviceId, int peerType) {
        requests.add("answer " + answerType + " " + key + " " + fromUserId + " " + deviceId + " " + peerType);
        return 0;
    }

    /** Another user calls the logged-in user. */
    public static void incomingCall(int fromUserId, int peerType, String roomId) {
        owner.onJavaVideoCallLand(loggedInUser, fromUserId, peerType, roomId);
    }

    /** The called user answers an outgoing call (an IMAnswerType). */
    public static void answer(int answerType) {
        owner.onJaveVideoCallLaunchType(answerType);
    }

    /** The other side leaves the call. */
    public static void peerHangsUp(int fromUserId) {
        owner.onJavaQuitCallLand(0, fromUserId);
    }
}
