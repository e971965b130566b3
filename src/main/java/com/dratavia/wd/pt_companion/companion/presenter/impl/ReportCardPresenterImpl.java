/*
 * Drives a report card list whose items are PushMessageDB entries. The launch Bundle goes to a
 * ReportCardInteractorImpl; refreshCards hands the view a fresh list or the empty state, and
 * loadMoreCards hands further results to the view's loadMoreCards.
 */
package com.dratavia.wd.pt_companion.companion.presenter.impl;

import android.os.Bundle;

import com.dratavia.wd.base.BasePresenterImpl;
import com.dratavia.wd.base.SimpleBaseCallback;
import com.dratavia.wd.db.entity.PushMessageDB;
import com.dratavia.wd.pt_companion.companion.model.interactor.ReportCardInteractor;
import com.dratavia.wd.pt_companion.companion.model.interactor.impl.ReportCardInteractorImpl;
import com.dratavia.wd.pt_companion.companion.presenter.ReportCardPresenter;
import com.dratavia.wd.pt_companion.companion.view.ReportCardView;

import java.util.List;

public class ReportCardPresenterImpl extends BasePresenterImpl<ReportCardView, ReportCardInteractor> implements ReportCardPresenter {

    public ReportCardPresenterImpl(ReportCardView view) {
        super(view);
    }

    @Override
    public void initData(Bundle bundle) {
        // Passes the whole Bundle on unchanged; reading its contents is left to the interactor.
        mInteractor.initData(bundle);
    }

    @Override
    public void subscribe() {
    }

    @Override
    protected ReportCardInteractor createInteractor() {
        return new ReportCardInteractorImpl();
    }

    @Override
    public void refreshCards() {
        // Only refreshData and showEmptyView are overridden, so results reach the view either as a
        // replacement list or as the empty state.
        mInteractor.refreshCards(new SimpleBaseCallback<List<PushMessageDB>>() {
            @Override
            public void refreshData(List<PushMessageDB> result) {
                mView.refreshCards(result);
            }

            @Override
            public void showEmptyView() {
                mView.showEmptyView();
            }

        });
    }

    @Override
    public void loadMoreCards() {
        // Only loadMoreData is overridden, so results reach the view only when the interactor
        // delivers them through that callback.
        mInteractor.loadMoreCards(new SimpleBaseCallback<List<PushMessageDB>>() {
            @Override
            public void loadMoreData(List<PushMessageDB> result) {
                mView.loadMoreCards(result);
            }
        });
    }
}
