/*
 * Scan-related calls: a form POST to handler, a POST to a full URL the caller passes, and a GET
 * login to a URL the caller passes.
 */
package com.dratavia.wd.retrofit.api;

import com.dratavia.wd.paibot.manage.model.bean.CommonBindResponse;
import com.dratavia.wd.qrcode.model.bean.QRProductInfo;
import com.dratavia.wd.retrofit.RetrofitBean;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

public interface QRApi {
    @FormUrlEncoded
    @POST("handler")
    Observable<QRProductInfo> getQRServerHandler(@FieldMap Map<String, String> params);

    /**
     * POST has no path here, so the Url argument is required and gives the target; the encrypted
     * text goes in the data field.
     */
    @FormUrlEncoded
    @POST
    Observable<RetrofitBean<String>> getSerialNumData(@Url String url, @Field("data") String encrytedData);

    @GET
    Observable<CommonBindResponse> scanLogin(@Url String url);


}
