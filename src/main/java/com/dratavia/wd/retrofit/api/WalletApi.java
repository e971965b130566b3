/*
 * Declares the wallet endpoints as a Retrofit interface whose implementation Retrofit generates.
 * Every method is a form-encoded POST, so each map entry becomes one form field, and the path is
 * resolved against the client's base URL. Each returned Call runs once, through execute or
 * enqueue. Responses parse into bean types: some are wrapped in RetrofitBean, others come back as
 * bare beans or as RetrofitAwfulBean.
 */
package com.dratavia.wd.retrofit.api;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.wd.paibot.wallet.model.bean.AmountInfoBean;
import com.dratavia.wd.paibot.wallet.model.bean.GetSubAccountStatusBean;
import com.dratavia.wd.paibot.wallet.model.bean.OrderInquiryBean;
import com.dratavia.wd.paibot.wallet.model.bean.OrderStatusBean;
import com.dratavia.wd.paibot.wallet.model.bean.PurchaseRequestListBean;
import com.dratavia.wd.retrofit.RetrofitAwfulBean;
import com.dratavia.wd.retrofit.RetrofitBean;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface WalletApi {

    /**
     * Returns AmountInfoBean directly, not inside RetrofitBean, so the converter maps the whole
     * response body onto that bean.
     */
    @FormUrlEncoded
    @POST("parent/money_list")
    Call<AmountInfoBean> getAmountList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("parent/get_bill")
    Call<RetrofitBean<List<PurchaseRequestListBean>>> getParentGetBillList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("parent/pay_bill")
    Call<RetrofitBean<JSONObject>> getParentPayBill(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("order/status")
    Call<OrderStatusBean> getOrderStatus(@FieldMap Map<String, String> map);
    @FormUrlEncoded
    @POST("child/bill_list")
    Call<RetrofitBean<List<OrderInquiryBean>>> orderInquiry(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("parent/del_bill")
    Call<RetrofitAwfulBean> getDeleteBill(@FieldMap Map<String, String> map);

    /**
     * Shares the order prefix with getOrderStatus but returns an untyped JSONObject payload
     * instead of a typed bean.
     */
    @FormUrlEncoded
    @POST("order/change_status")
    Call<RetrofitBean<JSONObject>> getRequestStatus(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("parent/clear_passwd")
    Call<RetrofitAwfulBean> clearPassword(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("child/set_account")
    Call<RetrofitAwfulBean> getSetSubAccountInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("child/get_account")
    Call<GetSubAccountStatusBean> getSubAccountStatus(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("child/recharge")
    Call<RetrofitBean<JSONObject>> recharge(@FieldMap Map<String, String> map);

}
