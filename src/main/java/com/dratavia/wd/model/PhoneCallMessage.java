/*
 * Serializable push body in two parts: aps with alert and sound strings, and data with call
 * details. GPushMessageNew holds it as ios_payload. The aps block follows the Apple push
 * notification layout, where alert is the text shown and sound names the sound to play.
 */
package com.dratavia.wd.model;

import java.io.Serializable;

/**
 * 推送格式
 */
public class PhoneCallMessage implements Serializable {

    private PhoneCallAps aps;

    private PhoneCallData data;

    public PhoneCallAps getAps() {
        return aps;
    }

    public void setAps(PhoneCallAps aps) {
        this.aps = aps;
    }

    public PhoneCallData getData() {
        return data;
    }

    public void setData(PhoneCallData data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be built and serialized without an outer PhoneCallMessage.
     */
    public static class PhoneCallAps implements Serializable {
        private String alert;
        private String sound;

        public String getAlert() {
            return alert;
        }

        public void setAlert(String alert) {
            this.alert = alert;
        }

        public String getSound() {
            return sound;
        }

        public void setSound(String sound) {
            this.sound = sound;
        }
    }

    /**
     * Call details: fromid and client_type are int codes, room_id is a string and dt is a long;
     * none are validated here.
     */
    public static class PhoneCallData implements Serializable {
        private int fromid;
        private int client_type;
        private String room_id;
        private long dt;

        public int getFromid() {
            return fromid;
        }

        public void setFromid(int fromid) {
            this.fromid = fromid;
        }

        public int getClient_type() {
            return client_type;
        }

        public void setClient_type(int client_type) {
            this.client_type = client_type;
        }

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public long getDt() {
            return dt;
        }

        public void setDt(long dt) {
            this.dt = dt;
        }
    }
}
