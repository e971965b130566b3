/*
 * Contract for a child's ability list passed in a Bundle: initData stores it, refreshNoticeCount
 * updates notice counts in place, and the getters expose both list and child id.
 */
package com.dratavia.wd.pt_companion.ability.model.interactor;

import android.os.Bundle;

import com.dratavia.mvp.base.IInteractor;
import com.dratavia.wd.model.ChildAbility;

import java.util.ArrayList;

public interface ChildAbilitiesInteractor extends IInteractor {
    void initData(Bundle bundle);

    void refreshNoticeCount();

    ArrayList<ChildAbility> getChildAbilities();

    String getChildId();
}
