/*
 * Shows a child's growth chart in a web view. initData hands the launch Bundle to the interactor,
 * and subscribe loads the URL that the interactor returns into the view. No requests or callbacks
 * are made here; the page content comes entirely from that URL.
 */
package com.dratavia.wd.pt_companion.ability.presenter.impl;

import android.os.Bundle;

import com.dratavia.wd.base.BasePresenterImpl;
import com.dratavia.wd.pt_companion.ability.model.interactor.ChildGrownChartInteractor;
import com.dratavia.wd.pt_companion.ability.model.interactor.impl.ChildGrownChartInteractorImpl;
import com.dratavia.wd.pt_companion.ability.presenter.ChildGrownChartPresenter;
import com.dratavia.wd.pt_companion.ability.view.ChildGrownChartView;

/**
 * 孩子成长历程表Presenter实现类
 */
public class ChildGrownChartPresenterImpl extends BasePresenterImpl<ChildGrownChartView, ChildGrownChartInteractor> implements ChildGrownChartPresenter {
    public ChildGrownChartPresenterImpl(ChildGrownChartView view) {
        super(view);
    }

    @Override
    protected ChildGrownChartInteractor createInteractor() {
        return new ChildGrownChartInteractorImpl();
    }

    @Override
    public void subscribe() {
        mView.initWebView(mInteractor.getUrl());
    }

    @Override
    public void initData(Bundle bundle) {
        mInteractor.initData(bundle);
    }
}
