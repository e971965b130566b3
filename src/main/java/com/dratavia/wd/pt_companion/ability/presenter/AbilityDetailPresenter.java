/*
 * Presenter contract for the ability detail screen: setup from a Bundle, a right-side action, and
 * loading more data.
 */
package com.dratavia.wd.pt_companion.ability.presenter;

import android.os.Bundle;

import com.dratavia.mvp.base.IPresenter;

public interface AbilityDetailPresenter extends IPresenter {
    void initData(Bundle bundle);

    void onRightClick();

    void loadMoreData();
}
