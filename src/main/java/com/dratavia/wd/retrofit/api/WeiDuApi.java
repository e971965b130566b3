/*
 * Declares the main account, child, binding, discovery and goods endpoints as a Retrofit
 * interface. GET methods append map or @Query values to the URL, while @FormUrlEncoded POST
 * methods send them as form fields. Methods returning Call are run by the caller. Methods
 * returning rx Observable need an RxJava call adapter registered on the Retrofit instance, and
 * they send their request when subscribed. Most responses are wrapped in RetrofitBean with a typed
 * payload. Two paths, child/refresh and service/relation, are each declared twice with different
 * return types.
 */
package com.dratavia.wd.retrofit.api;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.wd.bracelet.model.bean.ServiceRelationBean;
import com.dratavia.wd.model.ChildAbilities;
import com.dratavia.wd.model.ChildInfo;
import com.dratavia.wd.model.UpgradeInfo;
import com.dratavia.wd.model.UserInfo;
import com.dratavia.wd.pt_companion.ability.model.bean.AbilityLogs;
import com.dratavia.wd.pt_companion.companion.model.bean.ChildIndex;
import com.dratavia.wd.pt_companion.goodsmanagement.model.bean.GoodsFuncInfoBean;
import com.dratavia.wd.pt_companion.goodsmanagement.model.bean.GoodsListBean;
import com.dratavia.wd.pt_discovery.model.bean.ShakeMusic;
import com.dratavia.wd.pt_discovery.model.bean.ShakeResult;
import com.dratavia.wd.qrcode.model.bean.SerialNumUrl;
import com.dratavia.wd.retrofit.RetrofitBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface WeiDuApi {

    /**
     * 获取用户信息
     * API: /user/edit
     * method: POST
     * param: TOKEN, UID
     */
    @FormUrlEncoded
    @POST("user/edit")
    Call<RetrofitBean<List<UserInfo>>> getUserInfo(@FieldMap Map<String, String> map);

    /**
     * 获取我的孩子们
     * API: /child/list
     * method: GET
     * param: TOKEN, UID
     */
    @GET("child/list")
    Call<RetrofitBean<ArrayList<ChildInfo>>> getMyChildren(@QueryMap Map<String, String> map);

    /**
     * Like getMyChildren, this is a GET whose map entries become query parameters, but its payload
     * is a single ChildIndex object rather than a list.
     */
    @GET("child/index")
    Call<RetrofitBean<ChildIndex>> getChildIndex(@QueryMap Map<String, String> map);

    /**
     * Returns all abilities as one ChildAbilities object; the matching change history comes from
     * getAbilityLogs on the nested child/ability/log path.
     */
    @GET("child/ability")
    Call<RetrofitBean<ChildAbilities>> getAbilities(@QueryMap Map<String, String> map);

    /**
     * The payload is an AbilityLogs object, unwrapped from the same RetrofitBean envelope that the
     * other child queries use.
     */
    @GET("child/ability/log")
    Call<RetrofitBean<AbilityLogs>> getAbilityLogs(@QueryMap Map<String, String> map);

    /**
     * 刷新我的孩子们（切换到默认孩子）
     * API: /child/refresh
     * method: GET
     * param: TOKEN, UID
     */
    @GET("child/refresh")
    Call<RetrofitBean<List<String>>> refreshChildren(@QueryMap Map<String, String> map);

    /**
     * 刷新我的孩子们（切换到默认孩子）
     * API: /child/refresh
     * method: GET
     * param: TOKEN, UID
     */
    @GET("child/refresh")
    Observable<RetrofitBean<List<String>>> childRefresh(@QueryMap Map<String, String> map);

    /**
     * 设置/修改 /上传：获取app升级包信息
     * API: /get/version
     * method:GET
     * param: version, appid
     */
    @GET("get/version")
    Observable<RetrofitBean<UpgradeInfo>> getUpgradeInfo(@Query("version") String version, @Query("appid") String
            appid);

    /**
     * Posts to the same service/relation path as createServiceRelation below, but it takes any
     * form fields and returns an untyped JSONObject. The typed variant fixes the field names and
     * sends its type argument as the code field.
     */
    @FormUrlEncoded
    @POST("service/relation")
    Call<RetrofitBean<JSONObject>> getServiceRelation(@FieldMap Map<String, String> map);

    /**
     * 获取device_id
     * API: /service/relation
     * method:POST
     * param: TOKEN, UID
     */
    @FormUrlEncoded
    @POST("service/relation")
    Observable<ServiceRelationBean> createServiceRelation(@Field("token") String token,
                                                          @Field("uid") String uid,
                                                          @Field("service_id") String service_id,
                                                          @Field("deviceid") String deviceid,
                                                          @Field("appid") String appid,
                                                          @Field("code") String type);

    /**
     * push推送
     * API: /assist/login/push
     * method:POST
     * param: TOKEN, UID
     */
    @FormUrlEncoded
    @POST("assist/login/push")
    Observable<RetrofitBean<List<String>>> assistLoginPush(@FieldMap Map<String, String> map);

    /**
     * 亲小白回调
     * API: /assist/login/notice
     * method:POST
     * param: TOKEN, UID
     */
    @FormUrlEncoded
    @POST("assist/login/notice")
    Call<RetrofitBean<JSONObject>> assistLoginNotice(@FieldMap Map<String, String> map);

    /**
     * wechat获取登录序列码和二维码
     * API: /child/get/loginurl
     * method:POST
     * param: TOKEN, UID
     */
    @FormUrlEncoded
    @POST("child/get/loginurl")
    Observable<RetrofitBean<SerialNumUrl>> getSerialNumUrl(@FieldMap Map<String, String> map);


    /**
     * 解除绑定
     * API: /service/bindDel
     * method:POST
     * param: TOKEN, UID
     */
    @FormUrlEncoded
    @POST("service/bindDel")
    Call<RetrofitBean<List<JSONObject>>> removeBinding(@FieldMap Map<String, String> map);
    /**
     * 怎么关联
     */
    @GET("get/bindIntroduce")
    Call<RetrofitBean<String>> getHowLink();

    /**
     * Takes no arguments, so this method sends no token or uid; the payload is a ShakeMusic
     * object.
     */
    @GET("shake/music")
    Call<RetrofitBean<ShakeMusic>> getShakeMusic();

    /**
     * Sends the map as query parameters to the shake path and parses a ShakeResult payload,
     * separate from the shake/music path used by getShakeMusic.
     */
    @GET("shake")
    Call<RetrofitBean<ShakeResult>> getShakeResult(@QueryMap Map<String, String> map);

    /**
     * 拉取商品信息
     * API: /goods/index
     * method:GET
     * param: TOKEN, UID
     */
    @GET("goods/index")
    Call<RetrofitBean<GoodsFuncInfoBean>> getGoodsInfo(@QueryMap Map<String, String> map);


    /**
     * 拉取商品列表
     * API: /goods/list
     * method:GET
     * param: TOKEN, UID
     */
    @GET("goods/list")
    Call<RetrofitBean<List<GoodsListBean>>> getGoodsList(@QueryMap Map<String, String> map);

}
