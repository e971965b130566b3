/*
 * Contract for loading a child's abilities through a BaseCallback, setting each ability's notice
 * count from stored values, and clearing the stored value for one ability. The child id supplied
 * by initData is used by every other call.
 */
package com.dratavia.wd.pt_companion.ability.model.interactor;

import android.os.Bundle;

import com.dratavia.mvp.base.IInteractor;
import com.dratavia.wd.base.BaseCallback;
import com.dratavia.wd.model.ChildAbilities;
import com.dratavia.wd.model.ChildAbility;

import java.util.List;

public interface ChildAbilityInteractor extends IInteractor {
    void initData(Bundle bundle);

    void loadChildAbilities(BaseCallback<ChildAbilities> callback);

    void refreshNoticeCount(List<ChildAbility> abilities);

    void clearAbilitySp(ChildAbility childAbility);

    String getChildId();
}
