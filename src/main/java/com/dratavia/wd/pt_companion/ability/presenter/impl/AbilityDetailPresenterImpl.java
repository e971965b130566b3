/*
 * Connects the ability-detail screen to its interactor. initData passes the launch Bundle to the
 * interactor and puts the returned title on the nav bar. subscribe fetches the first page of logs,
 * loadMoreData fetches further pages, and onRightClick shows the interactor's intro text in a
 * dialog. Each fetch passes a SimpleBaseCallback whose overrides forward results and failure
 * states to the matching view methods. The activity calls initData before subscribe.
 */
package com.dratavia.wd.pt_companion.ability.presenter.impl;

import android.os.Bundle;

import com.dratavia.wd.base.BasePresenterImpl;
import com.dratavia.wd.base.SimpleBaseCallback;
import com.dratavia.wd.pt_companion.ability.model.bean.AbilityLogs;
import com.dratavia.wd.pt_companion.ability.model.interactor.AbilityDetailInteractor;
import com.dratavia.wd.pt_companion.ability.model.interactor.impl.AbilityDetailInteracorImpl;
import com.dratavia.wd.pt_companion.ability.presenter.AbilityDetailPresenter;
import com.dratavia.wd.pt_companion.ability.view.AbilityDetailView;

/**
 * 能力项详情Presenter实现类
 */
public class AbilityDetailPresenterImpl extends BasePresenterImpl<AbilityDetailView, AbilityDetailInteractor> implements AbilityDetailPresenter {
    public AbilityDetailPresenterImpl(AbilityDetailView view) {
        super(view);
    }

    @Override
    protected AbilityDetailInteractor createInteractor() {
        return new AbilityDetailInteracorImpl();
    }

    @Override
    public void initData(Bundle bundle) {
        // The interactor gets the Bundle first; only then is its title read and shown.
        mInteractor.initData(bundle);
        mView.initNav(mInteractor.getTitle());
    }

    @Override
    public void onRightClick() {
        mView.showDesDialog(mInteractor.getIntro());
    }

    @Override
    public void subscribe() {
        // First page: refreshData replaces the list via loadSuccess, and the empty, error-view and
        // toast callbacks each switch the view's state. complete is left empty, so nothing extra
        // runs when the request finishes.
        mInteractor.getAbilityLogs(new SimpleBaseCallback<AbilityLogs>() {
            @Override
            public void refreshData(AbilityLogs logs) {
                mView.loadSuccess(logs);
            }

            @Override
            public void complete() {
            }

            @Override
            public void showErrorToast(String msg) {
                mView.showErrorToast(msg);
            }

            @Override
            public void showEmptyView() {
                mView.showEmptyView();
            }

            @Override
            public void showErrorView() {
                mView.showErrorView();
            }
        });
    }

    @Override
    public void loadMoreData() {
        // Paging: results are appended with loadMoreSuccess, and dataNoMore tells the list to stop
        // asking for pages. complete defers to the SimpleBaseCallback default.
        mInteractor.loadMoreLogs(new SimpleBaseCallback<AbilityLogs>() {
            @Override
            public void loadMoreData(AbilityLogs logs) {
                mView.loadMoreSuccess(logs);
            }

            @Override
            public void showErrorToast(String msg) {
                mView.showErrorToast(msg);
            }

            @Override
            public void showEmptyView() {
                mView.showEmptyView();
            }

            @Override
            public void dataNoMore() {
                mView.noMoreData();
            }

            @Override
            public void complete() {
                super.complete();
            }
        });
    }
}
