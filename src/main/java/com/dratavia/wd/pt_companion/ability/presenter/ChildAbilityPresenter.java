/*
 * Presenter contract for the child ability screen: setup from a Bundle, loading data, item clicks,
 * and handling newly arrived notices for a child id with its abilities.
 */
package com.dratavia.wd.pt_companion.ability.presenter;

import android.os.Bundle;

import com.dratavia.mvp.base.IPresenter;
import com.dratavia.wd.model.ChildAbility;

import java.util.List;

public interface ChildAbilityPresenter extends IPresenter {

    void initData(Bundle bundle);

    void loadData();

    void onItemClicked(ChildAbility childAbility, int position);

    void onNewNoticeArrived(String childId, List<ChildAbility> abilities);
}
