/*
 * Fetches the coupon list by GET, turning each QueryMap entry into a query parameter on
 * card/card/myCard.
 */
package com.dratavia.wd.retrofit.api;

import com.dratavia.wd.pt_me.model.bean.CouponListBean;
import com.dratavia.wd.retrofit.RetrofitBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface ShopApi {
    @GET("card/card/myCard")
    Call<RetrofitBean<CouponListBean>> getCouponlist(@QueryMap Map<String, String> params);

}
