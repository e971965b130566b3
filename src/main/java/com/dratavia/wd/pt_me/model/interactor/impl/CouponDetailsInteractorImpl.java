/*
 * Backs the coupon details screen. initData pulls the coupon handed over in the saved-state bundle
 * into a field, and initViewData returns that field. getCouponListData sends a coupon list request
 * for the given type and relays the outcome to the simple callback.
 */
package com.dratavia.wd.pt_me.model.interactor.impl;

import android.os.Bundle;
import android.util.Log;

import com.dratavia.wd.base.BaseInteractorImpl;
import com.dratavia.wd.base.SimpleBaseCallback;
import com.dratavia.wd.pt_me.model.bean.CouponDetailsBean;
import com.dratavia.wd.pt_me.model.bean.CouponListBean;
import com.dratavia.wd.pt_me.model.interactor.CouponDetailsInteractor;
import com.dratavia.wd.retrofit.ApiCallback;
import com.dratavia.wd.retrofit.HttpHelper;
import com.dratavia.wd.retrofit.ParamsBuilder;
import com.dratavia.wd.retrofit.RetrofitBean;
import com.dratavia.wd.retrofit.RetrofitManager;

import java.util.Map;

import retrofit2.Call;

public class CouponDetailsInteractorImpl extends BaseInteractorImpl implements CouponDetailsInteractor {

    /**
     * Stays null until initData receives a non-null bundle holding the "bundle_coupon_details"
     * entry.
     */
    private CouponListBean.CouponInfo mCouponInfo;

    @Override
    public void initData(Bundle savedInstanceState) {
        if (savedInstanceState != null){
            mCouponInfo = (CouponListBean.CouponInfo) savedInstanceState.getSerializable("bundle_coupon_details");
        }
    }

    @Override
    public CouponListBean.CouponInfo initViewData() {
        return mCouponInfo;
    }

    @Override
    public void getCouponListData(int status,final SimpleBaseCallback<CouponDetailsBean> callback) {
        // The request always asks for page 1 of the given type.
        Map<String, String> map = ParamsBuilder.start()
                .put("type",status)
                .put("page",1)
                .build();
        Log.e("####", "我的卡包:map= "+map);
        Call<RetrofitBean<CouponListBean>> call = RetrofitManager.getStoreApi().getCouponlist(map);
        HttpHelper.getInstance().newCall(call, new ApiCallback<CouponDetailsBean>() {
            @Override
            public void onSuccess(boolean fromCache, CouponDetailsBean response) {
                callback.refreshData(response);
            }

            // An empty result both ends paging and shows the empty view.
            @Override
            public void onSuccessEmpty() {
                callback.dataNoMore();
                callback.showEmptyView();
            }

            @Override
            public void onFailed(int errorCode, String message) {
                callback.showErrorView();
                callback.showErrorToast(message);
            }

            // complete is called after the success or failure branch, so the caller can always
            // stop its loading state here.
            @Override
            public void onCompleted(boolean success, String message) {
                callback.complete();
            }
        });
    }
}
