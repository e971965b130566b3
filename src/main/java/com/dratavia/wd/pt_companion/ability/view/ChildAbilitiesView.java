/*
 * Callbacks for the ability list page: fill the list, redraw it, and open a tapped ability for a
 * child.
 */
package com.dratavia.wd.pt_companion.ability.view;

import com.dratavia.mvp.base.IView;
import com.dratavia.wd.model.ChildAbility;

import java.util.ArrayList;

/**
 * 成长能力页视图
 */
public interface ChildAbilitiesView extends IView {

    void initRecyclerView(ArrayList<ChildAbility> abilities);

    void refreshAdapter();

    void onItemClicked(String childId, ChildAbility ability, int position);
}
