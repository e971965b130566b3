/*
 * Presenter contract whose only added step is setup from a Bundle.
 */
package com.dratavia.wd.pt_companion.ability.presenter;

import android.os.Bundle;

import com.dratavia.mvp.base.IPresenter;

public interface ChildGrownChartPresenter extends IPresenter{
    void initData(Bundle bundle);
}
