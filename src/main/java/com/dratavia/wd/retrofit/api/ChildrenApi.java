/*
 * Child profile calls to child/ endpoints, each sending a FieldMap the caller builds as a form
 * POST.
 */
package com.dratavia.wd.retrofit.api;

import com.dratavia.wd.paibot.manage.model.bean.CommonBindResponse;
import com.dratavia.wd.paibot.manage.model.bean.GetChildInfo;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface ChildrenApi {

    @FormUrlEncoded
    @POST("child/updateUserInfoByParent")
    Call<CommonBindResponse> updateChildUserInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("child/getChildrenInfoByParent")
    Call<GetChildInfo> getChildUserInfo(@FieldMap Map<String, String> params);

    /**
     * Same path and body as updateChildUserInfo, but returns an Observable that sends when
     * subscribed instead of a one-shot Call.
     */
    @FormUrlEncoded
    @POST("child/updateUserInfoByParent")
    Observable<CommonBindResponse> updateRxChildUserInfo(@FieldMap Map<String, String> params);
}
