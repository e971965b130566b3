/*
 * Loads an ability's log history page by page for one child. initData copies the child id, ability
 * id, title and intro out of the Bundle. getAbilityLogs then fetches page 1 and loadMoreLogs
 * fetches page + 1, both through the same API call with child_id, ability_id and page parameters.
 * The page field is the state the two share: it advances only on a successful response, so a
 * failed load-more retries the same page next time. Results, empty states and errors go to the
 * SimpleBaseCallback, and complete() is sent from onCompleted.
 */
package com.dratavia.wd.pt_companion.ability.model.interactor.impl;

import android.os.Bundle;

import com.dratavia.wd.base.BaseInteractorImpl;
import com.dratavia.wd.base.SimpleBaseCallback;
import com.dratavia.wd.pt_companion.ability.model.bean.AbilityLogs;
import com.dratavia.wd.pt_companion.ability.model.interactor.AbilityDetailInteractor;
import com.dratavia.wd.retrofit.ApiCallback;
import com.dratavia.wd.retrofit.HttpHelper;
import com.dratavia.wd.retrofit.ParamsBuilder;
import com.dratavia.wd.retrofit.RetrofitBean;
import com.dratavia.wd.retrofit.RetrofitManager;

import java.util.Map;

import retrofit2.Call;

public class AbilityDetailInteracorImpl extends BaseInteractorImpl implements AbilityDetailInteractor {

    private String childId;
    private String abilityId;
    private String title;
    private String intro;
    /**
     * Last page loaded successfully. It starts at 0, so a loadMoreLogs call made before any
     * first-page success asks for page 1.
     */
    private int page;

    @Override
    public void initData(Bundle bundle) {
        // All four values come from Bundle.getString, which returns null when an extra is missing.
        childId = bundle.getString("childId");
        abilityId = bundle.getString("abilityId");
        title = bundle.getString("title");
        intro = bundle.getString("intro");
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getIntro() {
        return intro;
    }

    @Override
    public void getAbilityLogs(final SimpleBaseCallback<AbilityLogs> callback) {
        Map<String, String> map = ParamsBuilder.start()
                .put("child_id", childId)
                .put("ability_id", abilityId)
                .put("page", 1)
                .build();
        Call<RetrofitBean<AbilityLogs>> call = RetrofitManager.getWeiDuApi().getAbilityLogs(map);
        HttpHelper.getInstance().newCall(call, new ApiCallback<AbilityLogs>() {
            @Override
            public void onSuccess(boolean isCache, AbilityLogs data) {
                // Reset on every refresh so later load-more calls continue from page 2. For
                // example, after paging to 4, a refresh sets page back to 1 and the next load-more
                // asks for 2.
                page = 1;
                callback.refreshData(data);
            }

            @Override
            public void onSuccessEmpty() {
                // An empty first page both stops further paging and shows the empty view.
                callback.dataNoMore();
                callback.showEmptyView();
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                // A first-page failure shows the error view as well as a toast with the message.
                callback.showErrorView();
                callback.showErrorToast(errorMsg);
            }

            @Override
            public void onCompleted(boolean success, String msg) {
                callback.complete();
            }
        });
    }

    @Override
    public void loadMoreLogs(final SimpleBaseCallback<AbilityLogs> callback) {
        // Captured as final for use inside the callback. page itself moves only in onSuccess, so
        // if page is 3 the request asks for 4, and page stays 3 when the call fails.
        final int nextPage = page + 1;
        Map<String, String> map = ParamsBuilder.start()
                .put("child_id", childId)
                .put("ability_id", abilityId)
                .put("page", nextPage)
                .build();
        Call<RetrofitBean<AbilityLogs>> call = RetrofitManager.getWeiDuApi().getAbilityLogs(map);
        HttpHelper.getInstance().newCall(call, new ApiCallback<AbilityLogs>() {
            @Override
            public void onSuccess(boolean isCache, AbilityLogs data) {
                page = nextPage;
                // loadMoreData receives the page even when its list is empty, and dataNoMore then
                // stops further paging. Null and size 0 both count as empty.
                callback.loadMoreData(data);
                if (data.getLog_list() == null || data.getLog_list().size() <= 0) {
                    callback.dataNoMore();
                }
            }

            @Override
            public void onSuccessEmpty() {
                // An empty load-more response only ends paging. The page counter stays as it was.
                callback.dataNoMore();
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                // A failed load-more shows only a toast, so the list already shown stays visible,
                // unlike the first-page failure, which shows the error view.
                callback.showErrorToast(errorMsg);
            }

            @Override
            public void onCompleted(boolean success, String msg) {
                callback.complete();
            }
        });
    }
}
