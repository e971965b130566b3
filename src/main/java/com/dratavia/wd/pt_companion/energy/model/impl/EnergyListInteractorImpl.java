/*
 * Fetches the energy total and the paged energy records for one child over Retrofit, and turns
 * each outcome into BaseCallback calls. initData must run first, because it stores the uid and the
 * filter string that both requests read. The total request is handled inline with enqueue. The
 * list request goes through HttpHelper, whose ApiCallback outcomes map to data, empty, no-more,
 * error and completion calls.
 */
package com.dratavia.wd.pt_companion.energy.model.impl;

import android.os.Bundle;

import com.dratavia.wd.base.BaseCallback;
import com.dratavia.wd.pt_companion.energy.model.EnergyListInteractor;
import com.dratavia.wd.pt_companion.energy.model.bean.Energy;
import com.dratavia.wd.pt_companion.energy.model.bean.EnergyTotal;
import com.dratavia.wd.pt_companion.energy.model.bean.RequestList;
import com.dratavia.wd.pt_companion.energy.model.bean.RequestTotal;
import com.dratavia.wd.retrofit.ApiCallback;
import com.dratavia.wd.retrofit.HttpHelper;
import com.dratavia.wd.retrofit.RetrofitBean;
import com.dratavia.wd.retrofit.RetrofitManager;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EnergyListInteractorImpl implements EnergyListInteractor {
    /**
     * Page length sent in every list request; a page shorter than this ends paging.
     */
    private final int page_size = 20;

    private String where;
    private String uid;

    @Override
    public void unSubscribe() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void initData(Bundle bundle) {
        // getString yields null if the key is absent. For example, child_uid "42" gives the filter
        // "uid:eq:42".
        uid = bundle.getString("child_uid");
        where = "uid:eq:" + uid;
    }

    @Override
    public void getEnergyTotal(final BaseCallback<EnergyTotal> callback) {

        // parseInt throws NumberFormatException when uid is null or not numeric, so calling this
        // before initData fails here.
        RequestTotal requestObj = new RequestTotal(Integer.parseInt(uid));
        Call<EnergyTotal> call = RetrofitManager.getEnergyApi().getPowerTotal(requestObj);
        call.enqueue(new Callback<EnergyTotal>() {
            @Override
            public void onResponse(Call<EnergyTotal> call, Response<EnergyTotal> response) {
                // A non-200 status and an empty body both end with the same message and never
                // reach refreshData.
                if (response.code() != 200) {
                    callback.showErrorToast("\u60a8\u7684\u7f51\u7edc\u4e0d\u7ed9\u529b\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                    return;
                }
                EnergyTotal data = response.body();
                if (data==null){
                    callback.showErrorToast("\u60a8\u7684\u7f51\u7edc\u4e0d\u7ed9\u529b\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                    return;
                }
                // Each of the three listed error codes shows its own message instead of data; any
                // other code delivers the object.
                switch (data.getError_code()) {
                    case 61022:
                        callback.showErrorToast("\u6570\u636e\u9519\u8bef\uff01");
                        break;
                    case 62000:
                        callback.showErrorToast("\u53c2\u6570\u9519\u8bef\uff01");
                        break;
                    case 62003:
                        callback.showErrorToast("\u79ef\u5206\u4e0d\u8db3\uff01");
                        break;
                    default:
                        callback.refreshData(data);
                        break;
                }
            }

            @Override
            public void onFailure(Call<EnergyTotal> call, Throwable t) {
                callback.showErrorToast("\u60a8\u7684\u7f51\u7edc\u4e0d\u7ed9\u529b\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
            }
        });
    }

    @Override
    public void getEnergyList(int page, final BaseCallback<List<Energy>> callback) {
        // Page numbers come from the presenter, which starts at 1. The request sorts by log_time
        // descending and filters by the stored uid.
        RequestList requestObj = new RequestList(page, page_size, where);
        Call<RetrofitBean<List<Energy>>> call = RetrofitManager.getEnergyApi().getPowerList(requestObj);
        HttpHelper.getInstance().newCall(call, new ApiCallback<List<Energy>>() {
            @Override
            public void onSuccess(boolean isCache, List<Energy> beans) {
                // Both branches below can fire for one page. An empty first page shows the empty
                // view, and any empty page stops paging, since 0 is below the page size.
                if (beans.isEmpty()) {
                    if (page == 1) {
                        callback.showEmptyView();
                    }
                } else {
                    callback.refreshData(beans);
                }
                if (beans.size() < page_size) {
                    callback.dataNoMore();
                }
            }

            // An empty result from HttpHelper ends paging at once and, on the first page only,
            // shows the empty view.
            @Override
            public void onSuccessEmpty() {
                callback.dataNoMore();
                if (page == 1) {
                    callback.showEmptyView();
                }
            }

            // A failure shows the message and then the error view; the presenter uses the error
            // view to roll back its page counter.
            @Override
            public void onFailed(int httpCode, String errorMsg) {
                callback.showErrorToast(errorMsg);
                callback.showErrorView();
            }

            // complete is forwarded whatever the success flag says; the presenter hides its
            // loading indicator there.
            @Override
            public void onCompleted(boolean success, String errorMsg) {
                callback.complete();
            }
        });
    }
}
