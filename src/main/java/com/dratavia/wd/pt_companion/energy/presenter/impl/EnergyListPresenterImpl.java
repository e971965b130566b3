/*
 * Connects the energy screen to its interactor: each call forwards to the model and maps the
 * callback results onto EnergyListView methods. It keeps the page counter for list paging, so each
 * getEnergyList asks for the next page. initData must be called before either fetch.
 */
package com.dratavia.wd.pt_companion.energy.presenter.impl;

import android.os.Bundle;

import com.dratavia.wd.base.BasePresenterImpl;
import com.dratavia.wd.base.SimpleBaseCallback;
import com.dratavia.wd.pt_companion.energy.model.EnergyListInteractor;
import com.dratavia.wd.pt_companion.energy.model.bean.Energy;
import com.dratavia.wd.pt_companion.energy.model.bean.EnergyTotal;
import com.dratavia.wd.pt_companion.energy.model.impl.EnergyListInteractorImpl;
import com.dratavia.wd.pt_companion.energy.presenter.EnergyListPresenter;
import com.dratavia.wd.pt_companion.energy.view.EnergyListView;

import java.util.List;

public class EnergyListPresenterImpl extends BasePresenterImpl<EnergyListView, EnergyListInteractor> implements EnergyListPresenter {
    /**
     * Last page requested. It is 0 before any load, so the first getEnergyList asks for page 1.
     */
    private int page = 0;

    public EnergyListPresenterImpl(EnergyListView view) {
        super(view);
    }

    @Override
    public void subscribe() {

    }

    @Override
    protected EnergyListInteractor createInteractor() {
        return new EnergyListInteractorImpl();
    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void initData(Bundle bundle) {
        mInteractor.initData(bundle);
    }

    @Override
    public void getEnergyList() {
        // Loading is shown for each page request and hidden only in complete below.
        mView.showLoading();
        // The counter goes up before the request and goes back down when the request fails, so a
        // failed page is asked for again.
        page++;
        mInteractor.getEnergyList(page, new SimpleBaseCallback<List<Energy>>() {
            @Override
            public void refreshData(List<Energy> bean) {
                mView.refreshEnergyList(bean);
            }

            @Override
            public void showErrorToast(String errorMsg) {
                mView.showErrorToast(errorMsg);
            }

            @Override
            public void showEmptyView() {
                mView.showEmptyView();
            }

            @Override
            public void showErrorView() {
                // For example, if page 3 fails the counter drops back to 2, and the next load-more
                // asks for page 3 again.
                page--;
                mView.showErrorView();
            }

            @Override
            public void complete() {
                mView.hideLoading();
            }

            @Override
            public void dataNoMore() {
                mView.noMore();
            }
        });
    }

    @Override
    public void getEnergyTotal() {
        // Only the data and error-toast results are overridden here; the loading and paging
        // callbacks are not used for the total.
        mInteractor.getEnergyTotal(new SimpleBaseCallback<EnergyTotal>() {
            @Override
            public void refreshData(EnergyTotal bean) {
                // A null bean is passed on as -999, the value the view checks for and shows as
                // fixed text.
                if (bean != null) {
                    mView.refreshEnergyTotal(bean.getTotal_power());
                } else {
                    mView.refreshEnergyTotal(-999);
                }

            }

            @Override
            public void showErrorToast(String errorMsg) {
                mView.showErrorToast(errorMsg);
            }
        });
    }
}
