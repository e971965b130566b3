/*
 * Loads coupons page by page for a coupon type. The page counter is shared by both requests: the
 * first-page load resets it to 1, and load-more asks for the next page and moves the counter only
 * on success. Results, empty states and errors go to the simple callback, and complete is called
 * after each request.
 */
package com.dratavia.wd.pt_me.model.interactor.impl;

import com.dratavia.wd.base.BaseInteractorImpl;
import com.dratavia.wd.base.SimpleBaseCallback;
import com.dratavia.wd.pt_me.model.bean.CouponListBean;
import com.dratavia.wd.pt_me.model.interactor.MyCardBagInteractor;
import com.dratavia.wd.retrofit.ApiCallback;
import com.dratavia.wd.retrofit.HttpHelper;
import com.dratavia.wd.retrofit.ParamsBuilder;
import com.dratavia.wd.retrofit.RetrofitBean;
import com.dratavia.wd.retrofit.RetrofitManager;
import com.sunnybear.library.util.ListUtils;

import java.util.Map;

import retrofit2.Call;

public class MyCardBagInteractorImpl extends BaseInteractorImpl implements MyCardBagInteractor {

    /**
     * Last page loaded successfully; starts at 0 until a first-page load succeeds.
     */
    private int page;

    @Override
    public void getCouponListData(int status,final SimpleBaseCallback<CouponListBean> callback) {
        Map<String, String> map = ParamsBuilder.start()
                .put("type",status)
                .put("page",1)
                .build();
        Call<RetrofitBean<CouponListBean>> call = RetrofitManager.getStoreApi().getCouponlist(map);
        HttpHelper.getInstance().newCall(call, new ApiCallback<CouponListBean>() {
            @Override
            public void onSuccess(boolean fromCache, CouponListBean response) {
                // The reset happens only on success, so a failed reload keeps the old page number.
                page = 1;
                // A successful response with an empty data list shows the empty view and does not
                // refresh the list.
                if (ListUtils.isEmpty(response.getData())) {
                    callback.showEmptyView();
                } else {
                    callback.refreshData(response);
                }
            }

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

            @Override
            public void onCompleted(boolean success, String message) {
                callback.complete();
            }
        });
    }

    @Override
    public void loadMoreCouponList(int status,final SimpleBaseCallback<CouponListBean> callback) {
        // Computed before the request, so after the first page (page 1) this asks for page 2 and
        // records it only if the call succeeds.
        final int nextPage = page + 1;
        Map<String, String> map = ParamsBuilder.start()
                .put("type", status)
                .put("page",nextPage)
                .build();
        Call<RetrofitBean<CouponListBean>> call = RetrofitManager.getStoreApi().getCouponlist(map);
        HttpHelper.getInstance().newCall(call, new ApiCallback<CouponListBean>() {
            @Override
            public void onSuccess(boolean fromCache, CouponListBean response) {
                page = nextPage;
                // An empty page still goes to loadMoreData before dataNoMore, and page advances
                // past it too.
                callback.loadMoreData(response);
                if (ListUtils.isEmpty(response.getData())) {
                    callback.dataNoMore();
                }
            }

            // When the server reports an empty result the counter is not advanced.
            @Override
            public void onSuccessEmpty() {
                callback.dataNoMore();
            }

            // A failed load-more only shows a toast and keeps the list as it is, unlike the first
            // load, which shows the error view.
            @Override
            public void onFailed(int errorCode, String message) {
                callback.showErrorToast(message);
            }

            @Override
            public void onCompleted(boolean success, String message) {
                callback.complete();
            }
        });
    }
}
