/*
 * Declares Retrofit form POST calls that all go to api/device/authorize, each returning an RxJava
 * Observable of AuthorizeResultBean. The methods differ only in which form fields they send: one
 * sends a full child profile with nickname, account name, gender, birthday and two password
 * fields, while the others link a device serial to an existing child by child_uid. The Field
 * annotations give the wire names, so renaming a Java parameter changes nothing on the request,
 * but changing an annotation string does. The request is sent when the returned Observable is
 * subscribed.
 */
package com.dratavia.wd.retrofit.api;

import com.dratavia.wd.bracelet.model.bean.AuthorizeResultBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Three overloads share the name authorizeBluetoothBindAccount, so Java tells them apart by
 * parameter list: this one takes is_create_child as a String and gender and relation_ship as int,
 * and it is the only one that sends account_name, birthday, passwd_once, passwd_twice, ext and
 * hash.
 */
public interface AccountAuthorizeApi {

    //注册并绑定
    @FormUrlEncoded
    @POST("api/device/authorize")
    Observable<AuthorizeResultBean> authorizeBluetoothBindAccount(@Field("appid") String appid,
                                                                  @Field("parent_uid") String parent_uid,
                                                                  @Field("device_sn") String device_sn,
                                                                  @Field("is_create_child") String is_create_child,
                                                                  @Field("nick_name") String nick_name,
                                                                  @Field("account_name") String account_name,
                                                                  @Field("gender") int gender,
                                                                  @Field("birthday") String birthday,
                                                                  @Field("relation_ship") int relation_ship,
                                                                  @Field("passwd_once") String passwd_once,
                                                                  @Field("passwd_twice") String passwd_twice,
                                                                  @Field("child_appid") String child_appid,
                                                                  @Field("token") String token,
                                                                  @Field("ext") String ext,
                                                                  @Field("hash") String hash);

    /**
     * Same endpoint as the overloads, but with no nick_name or child_appid field; relation_ship is
     * a String here, and child_uid names the existing child to attach to the device.
     */
    @FormUrlEncoded
    @POST("api/device/authorize")
    Observable<AuthorizeResultBean> authorizeBluetoothCreateAccount(@Field("appid") String appid,
                                                                    @Field("parent_uid") String parent_uid,
                                                                    @Field("device_sn") String device_sn,
                                                                    @Field("is_create_child") String is_create_child,
                                                                    @Field("token") String token,
                                                                    @Field("child_uid") String child_uid,
                                                                    @Field("relation_ship") String relation_ship);

    /**
     * is_create_child is a boolean here, so Retrofit sends its text form, true or false, instead
     * of a string the caller picks as in the first overload.
     */
    @FormUrlEncoded
    @POST("api/device/authorize")
    Observable<AuthorizeResultBean> authorizeBluetoothBindAccount(@Field("appid") String appid,
                                                                  @Field("parent_uid") String parent_uid,
                                                                  @Field("device_sn") String device_sn,
                                                                  @Field("is_create_child") boolean is_create_child,
                                                                  @Field("nick_name") String nick_name,
                                                                  @Field("relation_ship") String relation_ship,
                                                                  @Field("child_appid") String child_appid,
                                                                  @Field("token") String token,
                                                                  @Field("child_uid") String child_uid);

    /**
     * Drops nick_name and adds is_apply_admin as an int; otherwise its fields match the previous
     * overload, and each Field value is turned into text before it is form-encoded.
     */
    @FormUrlEncoded
    @POST("api/device/authorize")
    Observable<AuthorizeResultBean> authorizeBluetoothBindAccount(@Field("appid") String appid,
                                                                  @Field("parent_uid") String parent_uid,
                                                                  @Field("device_sn") String device_sn,
                                                                  @Field("is_create_child") boolean is_create_child,
                                                                  @Field("relation_ship") String relation_ship,
                                                                  @Field("child_appid") String child_appid, @Field("token") String token,
                                                                  @Field("child_uid") String child_uid, @Field("is_apply_admin") int is_apply_admin);


}
