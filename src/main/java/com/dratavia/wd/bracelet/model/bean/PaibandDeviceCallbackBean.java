/*
 * Stands alone rather than extending a Retrofit base bean, so it declares its own msg and
 * erro_code alongside service_id and a nested Info object. Info gathers the device's activation
 * time, batch code, type, MAC and serial number. Every field is a plain property with a getter and
 * setter and no checks.
 */
package com.dratavia.wd.bracelet.model.bean;

public class PaibandDeviceCallbackBean {

    private String msg;
    /**
     * Defaults to 0 when never set, so an unset bean looks the same as one carrying code 0.
     */
    private int erro_code;
    /**
     * A String here, while BluetoothDeviceInfoBean keeps service_id as an int.
     */
    private String service_id;
    /**
     * Null until setInfo is called, so a call chain such as getInfo().getMac() needs a null check
     * first.
     */
    private Info info;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getErro_code() {
        return erro_code;
    }

    public void setErro_code(int erro_code) {
        this.erro_code = erro_code;
    }

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public static class Info {

        /**
         * A long, so values past Integer.MAX_VALUE still fit.
         */
        private long active_time;
        private String batch_code;
        /**
         * A String here, though BluetoothDeviceInfoBean keeps device_type as an int.
         */
        private String device_type;
        private String mac;
        private String serial_num;

        public long getActive_time() {
            return active_time;
        }

        public void setActive_time(long active_time) {
            this.active_time = active_time;
        }

        public String getBatch_code() {
            return batch_code;
        }

        public void setBatch_code(String batch_code) {
            this.batch_code = batch_code;
        }

        public String getDevice_type() {
            return device_type;
        }

        public void setDevice_type(String device_type) {
            this.device_type = device_type;
        }

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public String getSerial_num() {
            return serial_num;
        }

        public void setSerial_num(String serial_num) {
            this.serial_num = serial_num;
        }
    }
}
