/*
 * Screen contract for the energy log: callers push the total, entry lists, loading state, empty
 * and error states, and noMore once paging ends.
 */
package com.dratavia.wd.pt_companion.energy.view;

import com.dratavia.mvp.base.IView;
import com.dratavia.wd.pt_companion.energy.model.bean.Energy;

import java.util.List;

/**
 * 能量球 日志列表视图
 */
public interface EnergyListView extends IView {

    void refreshEnergyTotal(int total);

    void refreshEnergyList(List<Energy> energies);

    void showLoading();

    void hideLoading();

    void showErrorToast(String msg);

    void showEmptyView();

    void showErrorView();

    void noMore();

}
