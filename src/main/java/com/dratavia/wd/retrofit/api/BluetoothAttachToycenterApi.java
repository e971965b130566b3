/*
 * Declares the Retrofit calls that link a band device to a child and that reach the band's data
 * and settings endpoints under paiband/. Lookups use GET with query parameters, while bind, upload
 * and settings requests are form POSTs with named fields; the last few take a FieldMap so that
 * callers build the body. Only getAttachChildInfo returns a Call; every other method returns an
 * RxJava Observable that sends its request when subscribed. Java parameters named sign go out
 * under the wire name in each annotation, which is sign for the GET checks and token for the
 * POSTs.
 */
package com.dratavia.wd.retrofit.api;

import android.support.v4.util.Pair;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.wd.bracelet.model.bean.AlarmSettingsCallbackBean;
import com.dratavia.wd.bracelet.model.bean.Child2DeviceRelationCallbackBean;
import com.dratavia.wd.bracelet.model.bean.ChildVarifyBean;
import com.dratavia.wd.bracelet.model.bean.DeviceVerifyBean;
import com.dratavia.wd.bracelet.model.bean.FirmwareUpdateBean;
import com.dratavia.wd.bracelet.model.bean.FlowersDataCallbackBean;
import com.dratavia.wd.bracelet.model.bean.HeartMeasureSettingsCallbackBean;
import com.dratavia.wd.bracelet.model.bean.LightScreenTimeCallbackBean;
import com.dratavia.wd.bracelet.model.bean.PaibandChildrenListInfoCallbackBean;
import com.dratavia.wd.bracelet.model.bean.PaibandInstructionsBean;
import com.dratavia.wd.bracelet.model.bean.SleepTraceTimeCallbackBean;
import com.dratavia.wd.bracelet.model.bean.UploadChildDataCallbackBean;
import com.dratavia.wd.retrofit.RetrofitAwfulBean;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 蓝牙连接到儿童, 儿童连接到toycenter, 这些网络请求的相关接口
 */
public interface BluetoothAttachToycenterApi {

    // 检查蓝牙对应的孩子的信息
    @GET("paiband/index/checkBind")
    Call<RetrofitAwfulBean> getAttachChildInfo(@Query("device_id") String deviceId, @Query("sign") String sign);

    // rx version
    // 检查蓝牙对应的孩子的信息
    @GET("paiband/index/checkBind")
    Observable<DeviceVerifyBean> checkRxPaibanBindInfo(@Query("device_id") String deviceId, @Query("sign") String sign);

    /**
     * Uses the same paiband/index/checkBind path as the two calls above, but sends uid and token
     * query parameters, and the reply is decoded as a list of String pairs, so the Retrofit
     * converter has to be able to build a List of Pair for this call.
     */
    @GET("paiband/index/checkBind")
    Observable<List<Pair<String, String>>> getRxPaibandChildrenDeviceList(@Query("uid") String uid,
                                                                          @Query("token") String sign);

    // 绑定孩子到蓝牙设备
    @FormUrlEncoded
    @POST("paiband/index/bind")
    Observable<ChildVarifyBean> bindChild2Device(@Field("cid") int cid,
                                                 @Field("uid") int uid,
                                                 @Field("token") String sign,
                                                 @Field("device_id") String deviceId);

    /**
     * Queries by the child id, cid, and decodes into Child2DeviceRelationCallbackBean, the reverse
     * direction of the device_id lookups above.
     */
    @GET("paiband/index/checkChildBind")
    Observable<Child2DeviceRelationCallbackBean> checkChildAttachDevice(@Query("cid") int cid, @Query("sign") String sign);

    // Toycenter 上传儿童信息到服务器
    @FormUrlEncoded
    @POST("paiband/data/upload")
    Observable<UploadChildDataCallbackBean> uploadChildData(@Field("device_id") String deviceId,
                                                            @Field("cid") int cid,
                                                            @Field("appid") int appid,
                                                            @Field("uid") int uid,
                                                            @Field("token") String sign,
                                                            @Field("data") String data,
                                                            @Field("dtype") int dataType);

    // 获取其他提醒 Settings
    @FormUrlEncoded
    @POST("paiband/clock/settings")
    Observable<AlarmSettingsCallbackBean> requestAlarmSettings(@Field("cid") int cid,
                                                               @Field("appid") String deviceId,
                                                               @Field("token") String sign,
                                                               @Field("uid") String uid);

    // 获取心率提醒 Settings
    @FormUrlEncoded
    @POST("paiband/timer/settings")
    Observable<HeartMeasureSettingsCallbackBean> requestHeartMeasureSettings(@Field("cid") int cid,
                                                                             @Field("appid") String deviceId,
                                                                             @Field("token") String sign,
                                                                             @Field("uid") String uid);

    // 获取睡眠记录 Settings
    @FormUrlEncoded
    @POST("paiband/paiband/sleepSetting")
    Observable<SleepTraceTimeCallbackBean> requestSleepTraceTimeSettings(@Field("appid") int cid,
                                                                         @Field("deviceid") String appid,
                                                                         @Field("token") String sign,
                                                                         @Field("uid") String uid);


    // 获取孩子的手环设备列表
    @FormUrlEncoded
    @POST("paiband/paiband/childrenDevice")
    Observable<PaibandChildrenListInfoCallbackBean> requestPaibandChildrenListInfo(@Field("token") String sign,
                                                                                   @Field("uid") String uid,
                                                                                   @Field("appid") String appid,
                                                                                   @Field("cid") String cid);

    /**
     * Takes no parameters, so the request is the bare GET path and is the same for every caller.
     */
    @GET("paiband/flowers/index")
    Observable<FlowersDataCallbackBean> getFlowersData();

    /**
     * Like getFlowersData, a GET with no parameters whose only input is the path.
     */
    @GET("paiband/screens/index")
    Observable<LightScreenTimeCallbackBean> getLightScreenTime();

    //手环和儿童解绑接口
    @FormUrlEncoded
    @POST("paiband/paiband/unbind")
    Observable<JSONObject> paibandUnbundling(@FieldMap Map<String, String> params);

    /**
     * Firmware upgrade info is fetched by POST with a FieldMap the caller builds, so the needed
     * keys are set where the call is made.
     */
    @FormUrlEncoded
    @POST("paiband/versions/upgrade")
    Observable<FirmwareUpdateBean> getUpdateInfo(@FieldMap Map<String, String> params);

    /**
     * Help and FAQ content also comes from a FieldMap POST and is decoded into
     * PaibandInstructionsBean.
     */
    @FormUrlEncoded
    @POST("paiband/help/index")
    Observable<PaibandInstructionsBean> getFAQInfo(@FieldMap Map<String, String> params);


}
