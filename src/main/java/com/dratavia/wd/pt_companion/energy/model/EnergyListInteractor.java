/*
 * Declares the model calls for the energy screen: initData stores the request context from a
 * Bundle, then the total and the paged list are fetched asynchronously and reported through a
 * BaseCallback.
 */
package com.dratavia.wd.pt_companion.energy.model;

import android.os.Bundle;

import com.dratavia.mvp.base.IInteractor;
import com.dratavia.wd.base.BaseCallback;
import com.dratavia.wd.pt_companion.energy.model.bean.Energy;
import com.dratavia.wd.pt_companion.energy.model.bean.EnergyTotal;

import java.util.List;

/**
 * <b>Function:</b>能量列表数据接口
 */
public interface EnergyListInteractor extends IInteractor {
    void initData(Bundle bundle);

    void getEnergyTotal(BaseCallback<EnergyTotal> callback);

    void getEnergyList(int page, BaseCallback<List<Energy>> callback);
}
