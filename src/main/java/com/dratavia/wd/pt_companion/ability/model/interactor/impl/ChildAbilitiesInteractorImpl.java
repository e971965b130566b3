/*
 * Holds a child's ability list received in a Bundle and sets each item's notice count from values
 * stored through PreferencesHelper, keyed by child id and ability id. The items are updated in
 * place, so callers holding the list from getChildAbilities see the new counts.
 */
package com.dratavia.wd.pt_companion.ability.model.interactor.impl;

import android.os.Bundle;

import com.dratavia.wd.base.BaseInteractorImpl;
import com.dratavia.wd.model.ChildAbility;
import com.dratavia.wd.pt_companion.ability.model.interactor.ChildAbilitiesInteractor;
import com.dratavia.wd.util.PreferencesHelper;

import java.util.ArrayList;

public class ChildAbilitiesInteractorImpl extends BaseInteractorImpl implements ChildAbilitiesInteractor {

    private ArrayList<ChildAbility> abilities;
    private String childId;

    @Override
    public void initData(Bundle bundle) {
        childId = bundle.getString("childId");
        // Unchecked cast of the "data" extra: element types are not verified here, and the list is
        // null if the extra is absent.
        ArrayList list = (ArrayList) bundle.getSerializable("data");
        this.abilities = list;
    }

    @Override
    public void refreshNoticeCount() {
        // The list itself is not null-checked, so initData must have stored a non-null list first.
        // Null items are skipped.
        for (ChildAbility childAbility : abilities) {
            if (childAbility != null) {
                int detailCount = PreferencesHelper.getChildAbilityLog(childId, childAbility.getId());
                childAbility.setNoticeCount(detailCount);
            }
        }
    }

    @Override
    public ArrayList<ChildAbility> getChildAbilities() {
        return abilities;
    }

    @Override
    public String getChildId() {
        return childId;
    }
}
