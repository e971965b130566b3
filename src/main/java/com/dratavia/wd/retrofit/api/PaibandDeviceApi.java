/*
 * Posts a ready-built RequestBody to device/check and returns the device info as an Observable,
 * with fixed JSON Content-Type and Accept headers.
 */
package com.dratavia.wd.retrofit.api;

import com.dratavia.wd.bracelet.model.bean.PaibandDeviceCallbackBean;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

public interface PaibandDeviceApi {

    //检查设备
    @POST("device/check")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<PaibandDeviceCallbackBean> requestRxDeviceInfoNew(@Body RequestBody pRequestBody);

}
