/*
 * Presenter contract for the child abilities list: setup from a Bundle, item clicks with their
 * position, and notice-count changes for a child id.
 */
package com.dratavia.wd.pt_companion.ability.presenter;

import android.os.Bundle;

import com.dratavia.mvp.base.IPresenter;
import com.dratavia.wd.model.ChildAbility;

public interface ChildAbilitiesPresenter extends IPresenter {

    void initData(Bundle bundle);

    void onItemClicked(ChildAbility childAbility, int position);

    void onNoticeCountChanged(String childId);
}
