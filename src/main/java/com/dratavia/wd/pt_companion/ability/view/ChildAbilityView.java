/*
 * Callbacks for a child's ability list, fed either a whole ChildAbilities result or a failure
 * message, plus redraw and item-tap handling.
 */
package com.dratavia.wd.pt_companion.ability.view;

import com.dratavia.mvp.base.IView;
import com.dratavia.wd.model.ChildAbilities;
import com.dratavia.wd.model.ChildAbility;

/**
 * 孩子成长能力视图
 */
public interface ChildAbilityView extends IView {

    void loadSuccess(ChildAbilities abilities);

    void loadFailed(String msg);

    void refreshAdapter();

    void onItemClicked(String childId, ChildAbility ability, int position);
}
