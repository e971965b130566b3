/*
 * Holds a device's serial number, type, MAC string and service id as plain properties, extending
 * RetrofitAwfulBean rather than the generic basic bean used by the payload classes beside it.
 */
package com.dratavia.wd.bracelet.model.bean;

import com.dratavia.wd.retrofit.RetrofitAwfulBean;

public class BluetoothDeviceInfoBean extends RetrofitAwfulBean{

    private String device_serial_num;
    private int device_type;
    /**
     * Kept as an unparsed string; no format check happens here.
     */
    private String mac;
    /**
     * An int here, while PaibandDeviceCallbackBean stores service_id as a String.
     */
    private int service_id;

    public String getDevice_serial_num() {
        return device_serial_num;
    }

    public void setDevice_serial_num(String device_serial_num) {
        this.device_serial_num = device_serial_num;
    }

    public int getDevice_type() {
        return device_type;
    }

    public void setDevice_type(int device_type) {
        this.device_type = device_type;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getService_id() {
        return service_id;
    }

    public void setService_id(int service_id) {
        this.service_id = service_id;
    }
}
