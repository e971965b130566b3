/*
 * Presents one child's list of abilities. initData hands the Bundle to the interactor and
 * refreshes notice counts, and subscribe gives the interactor's list to the view's RecyclerView.
 * Item clicks are passed on together with the interactor's child id. Notice-count events are
 * filtered by child id, so only the matching child's list refreshes.
 */
package com.dratavia.wd.pt_companion.ability.presenter.impl;

import android.os.Bundle;

import com.dratavia.wd.base.BasePresenterImpl;
import com.dratavia.wd.model.ChildAbility;
import com.dratavia.wd.pt_companion.ability.model.interactor.ChildAbilitiesInteractor;
import com.dratavia.wd.pt_companion.ability.model.interactor.impl.ChildAbilitiesInteractorImpl;
import com.dratavia.wd.pt_companion.ability.presenter.ChildAbilitiesPresenter;
import com.dratavia.wd.pt_companion.ability.view.ChildAbilitiesView;

/**
 * 能力模版列表Presenter实现类
 */
public class ChildAbilitiesPresenterImpl extends BasePresenterImpl<ChildAbilitiesView, ChildAbilitiesInteractor> implements ChildAbilitiesPresenter {
    public ChildAbilitiesPresenterImpl(ChildAbilitiesView view) {
        super(view);
    }

    @Override
    protected ChildAbilitiesInteractor createInteractor() {
        return new ChildAbilitiesInteractorImpl();
    }

    @Override
    public void subscribe() {
        mView.initRecyclerView(mInteractor.getChildAbilities());
    }

    @Override
    public void initData(Bundle bundle) {
        mInteractor.initData(bundle);
        // Counts are refreshed right after the Bundle is loaded, before subscribe hands the list
        // to the view.
        mInteractor.refreshNoticeCount();
    }

    @Override
    public void onItemClicked(ChildAbility ability, int position) {
        mView.onItemClicked(mInteractor.getChildId(), ability, position);
    }

    @Override
    public void onNoticeCountChanged(String childId) {
        // equals is called on the stored id, so a null or different childId fails the match and
        // the event is ignored.
        if (mInteractor.getChildId().equals(childId)) {
            mInteractor.refreshNoticeCount();
            mView.refreshAdapter();
        }
    }
}
