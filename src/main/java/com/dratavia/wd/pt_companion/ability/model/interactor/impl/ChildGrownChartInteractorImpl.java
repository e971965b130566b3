/*
 * Stores the "url" extra from the Bundle in initData and returns it from getUrl. Before initData,
 * or if the extra is absent, getUrl returns null.
 */
package com.dratavia.wd.pt_companion.ability.model.interactor.impl;

import android.os.Bundle;

import com.dratavia.wd.base.BaseInteractorImpl;
import com.dratavia.wd.pt_companion.ability.model.interactor.ChildGrownChartInteractor;

public class ChildGrownChartInteractorImpl extends BaseInteractorImpl implements ChildGrownChartInteractor {

    private String url;

    @Override
    public void initData(Bundle bundle) {
        url = bundle.getString("url");
    }

    @Override
    public String getUrl() {
        return url;
    }
}
