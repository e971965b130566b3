/*
 * Retrofit interface declaring two form-encoded POST calls, each returning an RxJava Observable
 * that emits the parsed response body. requestRxDeviceInfos sends a device serial number with
 * public_key, sign, action, uid, token and appid fields to "/handler" and yields a
 * BluetoothDeviceInfoBean. requestAuthorizeInfo posts parent and child account details, passwords,
 * a hash and an ext value to "/api/device/authorize" and yields a RetrofitAwfulBean. Each
 * parameter becomes one form field named by its @Field string, so changing that string changes the
 * request while parameter order does not.
 */
package com.dratavia.wd.retrofit.api;

import com.dratavia.wd.bracelet.model.bean.BluetoothDeviceInfoBean;
import com.dratavia.wd.retrofit.RetrofitAwfulBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface PaibandApi {

    /**
     * 请求蓝牙设备的信息
     */
    @POST("/handler")
    @FormUrlEncoded
    Observable<BluetoothDeviceInfoBean> requestRxDeviceInfos(@Field("public_key") String public_key,
                                                             @Field("sign") String sign,
                                                             @Field("action") String action,
                                                             @Field("device_serial_num") String device_serial_num,
                                                             @Field("uid") String uid,
                                                             @Field("token") String token,
                                                             @Field("appid") String appid);


    /**
     * Both paths start with '/', so Retrofit resolves them against the root of the base URL's host
     * and drops any path the base URL carries.
     */
    @POST("/api/device/authorize")
    @FormUrlEncoded
    Observable<RetrofitAwfulBean> requestAuthorizeInfo(@Field("appid") String appid,
                                                       @Field("parent_uid") String parent_uid,
                                                       @Field("device_sn") String device_sn,
                                                       @Field("is_create_child") String is_create_child,
                                                       @Field("nick_name") String nick_name,
                                                       @Field("account_name") String account_name,
                                                       @Field("gender") String gender,
                                                       @Field("bithday") String bithday,
                                                       @Field("relation_ship") String relation_ship,
                                                       @Field("passwd_once") String passwd_once,
                                                       @Field("passwd_twice") String passwd_twice,
                                                       @Field("child_appid") String child_appid,
                                                       @Field("hash") String hash,
                                                       @Field("ext") String ext,
                                                       @Field("token") String token,
                                                       @Field("child_uid") String child_uid);
}
