/*
 * Maps the bind-management endpoints to Retrofit form POSTs, each taking its whole request body as
 * a FieldMap so that callers choose the keys. Some methods return a Call, which the caller must
 * execute or enqueue and which serves one request. Others return an RxJava Observable that sends
 * the request when subscribed. The api/bind and api/help_login paths each appear in both styles.
 * Replies decode into CommonBindResponse, RetrofitAwfulBean, RetrofitAwfulList or the bind-check
 * beans.
 */
package com.dratavia.wd.retrofit.api;

import com.dratavia.wd.paibot.manage.model.bean.BindChild;
import com.dratavia.wd.paibot.manage.model.bean.BindParent;
import com.dratavia.wd.paibot.manage.model.bean.CheckBind;
import com.dratavia.wd.paibot.manage.model.bean.CommonBindResponse;
import com.dratavia.wd.paibot.manage.model.bean.CreateAndBind;
import com.dratavia.wd.qrcode.model.bean.CheckBindResult;
import com.dratavia.wd.retrofit.RetrofitAwfulBean;
import com.dratavia.wd.retrofit.RetrofitAwfulList;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Each map entry becomes one form field, so a key left out of the map is absent from the request
 * body and the server sees no such parameter.
 */
public interface BindManageApi {

    //绑定孩子
    @Deprecated
    @FormUrlEncoded
    @POST("api/bind")
    Call<CommonBindResponse> bindChild(@FieldMap Map<String, String> params);

    //绑定孩子
    @FormUrlEncoded
    @POST("api/bind")
    Observable<CommonBindResponse> bind(@FieldMap Map<String, String> params);

    //处理绑定
    @FormUrlEncoded
    @POST("api/bind_handle")
    Call<CommonBindResponse> bindHandle(@FieldMap Map<String, String> params);

    //助手登录
    @FormUrlEncoded
    @POST("api/help_login")
    Call<CommonBindResponse> helpLogin(@FieldMap Map<String, String> params);

    //助手登录
    @FormUrlEncoded
    @POST("api/help_login")
    Observable<RetrofitAwfulBean> bindHelpLogin(@FieldMap Map<String, String> params);

    //bind_list
    @FormUrlEncoded
    @POST("api/bind_list")
    Call<RetrofitAwfulList<List<BindChild>>> bindList(@FieldMap Map<String, String> params);

    //bind_parent_list
    @FormUrlEncoded
    @POST("api/bind_parent_list")
    Call<RetrofitAwfulList<List<BindParent>>> bindParentList(@FieldMap Map<String, String> params);

    //check_bind
    @FormUrlEncoded
    @POST("api/check_bind")
    Call<CheckBind> checkBind(@FieldMap Map<String, String> params);

    //check_yourself_is_bind
    @FormUrlEncoded
    @POST("api/check_yourself_is_bind")
    Observable<CheckBindResult> checkYourselfIsBind(@FieldMap Map<String, String> params);

    //apply reset passwd
    @FormUrlEncoded
    @POST("api/parent/child/reset_passwd")
    Call<CommonBindResponse> childResetPasswd(@FieldMap Map<String, String> params);

    //update child info
    @FormUrlEncoded
    @POST("api/parent/update/child/userinfo")
    Call<CommonBindResponse> updateChildInfo(@FieldMap Map<String, String> params);

    //create and bind
    @FormUrlEncoded
    @POST("api/create_and_bind")
    Call<CreateAndBind> createAndBind(@FieldMap Map<String, String> params);

    //handleAuthorize
    @FormUrlEncoded
    @POST("api/parent/handle/authorize")
    Call<CommonBindResponse> handleAuthorize(@FieldMap Map<String, String> params);

    //取消绑定
    @FormUrlEncoded
    @POST("api/cancel_bind")
    Observable<CommonBindResponse> cancelBind(@FieldMap Map<String, String> params);

    /**
     * api/bind_status decodes into the same CheckBindResult type as check_yourself_is_bind, so one
     * result handler can serve both calls.
     */
    @FormUrlEncoded
    @POST("api/bind_status")
    Observable<CheckBindResult> checkBindStatus(@FieldMap Map<String, String> params);

    /**
     * Resending the apply notice yields a RetrofitAwfulBean, the same type bindHelpLogin returns,
     * not a CommonBindResponse.
     */
    @FormUrlEncoded
    @POST("api/parent/resend_apply_notice")
    Observable<RetrofitAwfulBean> resendApplyNotice(@FieldMap Map<String, String> params);
}
