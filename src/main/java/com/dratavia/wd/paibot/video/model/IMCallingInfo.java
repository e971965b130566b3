/*
 * Serializable set of call details that the video call screen reads from its arguments under
 * "im_calling_info": the two user ids, a peer type, a room id and a start mode.
 */
package com.dratavia.wd.paibot.video.model;

import java.io.Serializable;

/**
 * What the video call screen needs: startMode 1 answers an incoming call, 2 places a call to
 * toUserId.
 */
public class IMCallingInfo implements Serializable {

    private int toUserId;
    private int fromUserId;
    private int peerType;
    private String roomId;
    /**
     * The video screen tests only for 1, which shows the incoming-call buttons; any other value
     * places an outgoing call at once.
     */
    private int startMode;

    public int getToUserId() {
        return toUserId;
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    public int getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(int fromUserId) {
        this.fromUserId = fromUserId;
    }

    public int getPeerType() {
        return peerType;
    }

    public void setPeerType(int peerType) {
        this.peerType = peerType;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getStartMode() {
        return startMode;
    }

    public void setStartMode(int startMode) {
        this.startMode = startMode;
    }
}
