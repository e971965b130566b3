package com.dratavia.wd.bracelet.model.bean;

/**
 * JSON body of the band lookup (device/check), written by Gson from these fields.
 */
public class PaibandRequestBody {

    private String device_type;
    private String serial_type;
    private String serial_num;
    private String uid;
    private String token;
    private String appid;

    public PaibandRequestBody(String device_type, String serial_type, String serial_num, String uid, String token, String appid) {
        this.device_type = device_type;
        this.serial_type = serial_type;
        this.serial_num = serial_num;
        this.uid = uid;
        this.token = token;
        this.appid = appid;
    }
}
