/*
 * Fetches a child's abilities from the API and keeps per-ability notice counts in step with stored
 * values. The child id read in initData is the request parameter and also the key for
 * PreferencesHelper reads in refreshNoticeCount and removals in clearAbilitySp, so initData must
 * run first. Network results go to a BaseCallback: data through refreshData, failures as a toast,
 * and complete() from onCompleted.
 */
package com.dratavia.wd.pt_companion.ability.model.interactor.impl;

import android.os.Bundle;

import com.dratavia.wd.base.BaseCallback;
import com.dratavia.wd.base.BaseInteractorImpl;
import com.dratavia.wd.model.ChildAbilities;
import com.dratavia.wd.model.ChildAbility;
import com.dratavia.wd.pt_companion.ability.model.interactor.ChildAbilityInteractor;
import com.dratavia.wd.retrofit.ApiCallback;
import com.dratavia.wd.retrofit.HttpHelper;
import com.dratavia.wd.retrofit.ParamsBuilder;
import com.dratavia.wd.retrofit.RetrofitBean;
import com.dratavia.wd.retrofit.RetrofitManager;
import com.dratavia.wd.util.PreferencesHelper;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class ChildAbilityInteractorImpl extends BaseInteractorImpl implements ChildAbilityInteractor {

    private String childId;

    @Override
    public void initData(Bundle bundle) {
        // The key here is "cid", not "childId" as used by the other interactors in this package.
        childId = bundle.getString("cid");
    }

    @Override
    public void loadChildAbilities(final BaseCallback<ChildAbilities> callback) {
        Map<String, String> map = ParamsBuilder.start()
                .put("child_id", childId).build();
        Call<RetrofitBean<ChildAbilities>> call = RetrofitManager.getWeiDuApi().getAbilities(map);
        HttpHelper.getInstance().newCall(call, new ApiCallback<ChildAbilities>() {
            @Override
            public void onSuccess(boolean isCache, ChildAbilities data) {
                callback.refreshData(data);
            }

            // An empty success sends nothing to the callback from this method.
            @Override
            public void onSuccessEmpty() {

            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                callback.showErrorToast(errorMsg);
            }

            @Override
            public void onCompleted(boolean success, String msg) {
                callback.complete();
            }
        });
    }

    @Override
    public void refreshNoticeCount(List<ChildAbility> abilities) {
        // A null list is ignored. Null entries are skipped, and every other entry gets its stored
        // count set in place.
        if(abilities != null) {
            for (int i = 0; i < abilities.size(); i++) {
                ChildAbility childAbility = abilities.get(i);
                if (childAbility != null) {
                    int detailCount = PreferencesHelper.getChildAbilityLog(childId, childAbility.getId());
                    childAbility.setNoticeCount(detailCount);
                }
            }
        }
    }

    @Override
    public void clearAbilitySp(ChildAbility childAbility) {
        // Removes the stored count for this ability under the current child id. The item's
        // in-memory notice count is not changed here.
        PreferencesHelper.removeChildAbilityLog(childId, childAbility.getId());
    }

    @Override
    public String getChildId() {
        return childId;
    }

}
