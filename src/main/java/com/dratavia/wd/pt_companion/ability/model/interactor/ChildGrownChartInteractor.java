/*
 * Contract that reads a url from a Bundle in initData and returns it from getUrl.
 */
package com.dratavia.wd.pt_companion.ability.model.interactor;

import android.os.Bundle;

import com.dratavia.mvp.base.IInteractor;

public interface ChildGrownChartInteractor extends IInteractor {
    void initData(Bundle bundle);

    String getUrl();
}
