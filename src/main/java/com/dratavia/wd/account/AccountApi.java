package com.dratavia.wd.account;

import com.dratavia.wd.base.PTWDRequestHelper;
import com.dratavia.wd.retrofit.api.BaseApi;

import okhttp3.Request;

/**
 * The app's keys on the servers, and the account requests.
 */
public class AccountApi {
    /** Signs the main API's requests (StringUtils.generateSign). */
    public static final String SECRETKEY = "dratavia-app-secret";
    /** Signs the toy centre's (band's) requests. */
    public static final String TOY_CENTER_PAIBAN_SECRETKEY = "dratavia-toycenter-secret";
    /** This app's id on the servers; numeric. */
    public static final String APP_ID = "1001";
    /** Sent with QR-code lookups. */
    public static final String PUBLIC_KEY = "dratavia-public-key";

    /** Whether an account name is taken. Reply: {"error_code": 0, "msg": "", "is_used": 0 or 1}. */
    public static Request checkUsername(String username) {
        return PTWDRequestHelper.start()
                .addParam("username", username)
                .build(PTWDRequestHelper.POST, BaseApi.BASE_URL + "account/check_username");
    }

    /**
     * Signs in with a mobile number and password. Reply: {"error_code": 0, "msg": "",
     * "data": {"uid": "...", "token": "..."}}, kept with AccountHelper.saveSession.
     */
    public static Request login(String mobile, String password) {
        return PTWDRequestHelper.start()
                .addParam("mobile", mobile)
                .addParam("password", password)
                .build(PTWDRequestHelper.POST, BaseApi.BASE_URL + "account/login");
    }
}
