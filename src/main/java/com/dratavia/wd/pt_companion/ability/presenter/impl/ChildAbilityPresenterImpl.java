/*
 * Drives the child ability page. initData passes the Bundle on, and loadData fetches the child's
 * abilities. On success, notice counts are refreshed for the returned list before the view shows
 * it; on failure the view gets a toast message. Item clicks first run the interactor's
 * clearAbilitySp for that ability, then the view opens the detail screen. New-notice events for
 * the current child recount the given list and redraw the adapter. subscribe does nothing; the
 * activity starts loading with loadData.
 */
package com.dratavia.wd.pt_companion.ability.presenter.impl;

import android.os.Bundle;

import com.dratavia.wd.base.BasePresenterImpl;
import com.dratavia.wd.base.SimpleBaseCallback;
import com.dratavia.wd.model.ChildAbilities;
import com.dratavia.wd.model.ChildAbility;
import com.dratavia.wd.pt_companion.ability.model.interactor.ChildAbilityInteractor;
import com.dratavia.wd.pt_companion.ability.model.interactor.impl.ChildAbilityInteractorImpl;
import com.dratavia.wd.pt_companion.ability.presenter.ChildAbilityPresenter;
import com.dratavia.wd.pt_companion.ability.view.ChildAbilityView;

import java.util.List;

/**
 * 孩子能力页面Presenter实现类
 */
public class ChildAbilityPresenterImpl extends BasePresenterImpl<ChildAbilityView, ChildAbilityInteractor> implements ChildAbilityPresenter {
    public ChildAbilityPresenterImpl(ChildAbilityView view) {
        super(view);
    }

    @Override
    protected ChildAbilityInteractor createInteractor() {
        return new ChildAbilityInteractorImpl();
    }

    @Override
    public void initData(Bundle bundle) {
        mInteractor.initData(bundle);
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void loadData() {
        mInteractor.loadChildAbilities(new SimpleBaseCallback<ChildAbilities>() {
            @Override
            public void refreshData(ChildAbilities childAbilities) {
                // Counts are refreshed first, so the view receives the data only after that step.
                mInteractor.refreshNoticeCount(childAbilities.getAbility_list());
                mView.loadSuccess(childAbilities);
            }

            @Override
            public void showErrorToast(String msg) {
                // A null message is replaced with a fixed network-retry prompt, so the toast never
                // gets null.
                mView.loadFailed(null == msg ? "请检查网络后重试" : msg);
            }
        });
    }

    @Override
    public void onItemClicked(ChildAbility ability, int position) {
        // clearAbilitySp runs before navigation, using the clicked ability.
        mInteractor.clearAbilitySp(ability);
        mView.onItemClicked(mInteractor.getChildId(), ability, position);
    }

    @Override
    public void onNewNoticeArrived(String childId, List<ChildAbility> child_list) {
        // Only events for the child this page shows are acted on; the list passed in is recounted,
        // then the adapter is redrawn.
        if (mInteractor.getChildId().equals(childId)) {
            mInteractor.refreshNoticeCount(child_list);
            mView.refreshAdapter();
        }
    }
}
