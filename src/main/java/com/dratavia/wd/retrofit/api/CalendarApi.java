/*
 * Calendar schedule calls that each send one data value, as a query parameter for the list GET and
 * as a form field for create, update, delete and sound upload.
 */
package com.dratavia.wd.retrofit.api;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dratavia.wd.paibot.schedule.model.bean.AudioInfo;
import com.dratavia.wd.paibot.schedule.model.bean.Schedule;
import com.dratavia.wd.retrofit.RetrofitBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CalendarApi {
    @GET("calendar/calendar/h5Index")
    Call<RetrofitBean<List<Schedule>>> getSchedules(@Query("data") String data);

    @FormUrlEncoded
    @POST("calendar/calendar/create")
    Call<RetrofitBean<JSONObject>> postSchedule(@Field("data") String data);

    @FormUrlEncoded
    @POST("calendar/calendar/update")
    Call<RetrofitBean<JSONObject>> updateSchedule(@Field("data") String data);

    /**
     * Delete decodes its payload as a JSONArray, while create and update use JSONObject.
     */
    @FormUrlEncoded
    @POST("calendar/calendar/delete")
    Call<RetrofitBean<JSONArray>> deleteSchedule(@Field("data") String data);

    /**
     * Unlike the other calls, the sound upload reply is an AudioInfo directly, not wrapped in
     * RetrofitBean.
     */
    @FormUrlEncoded
    @POST("calendar/upload/IosUploadSound")
    Call<AudioInfo> postAudio(@Field("data") String data);
}
