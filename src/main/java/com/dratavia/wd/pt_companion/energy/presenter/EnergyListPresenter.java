/*
 * Declares the presenter calls the energy screen makes: set up from a Bundle, then load the total
 * and the next list page.
 */
package com.dratavia.wd.pt_companion.energy.presenter;

import android.os.Bundle;

import com.dratavia.mvp.base.IPresenter;

/**
 * <b>Function:</b>能量列表P层接口
 */
public interface EnergyListPresenter extends IPresenter {
    void initData(Bundle bundle);

    void getEnergyTotal();

    void getEnergyList();
}
