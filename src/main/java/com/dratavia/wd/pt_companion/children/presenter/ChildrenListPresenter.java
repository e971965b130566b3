/*
 * Declares the presenter action that loads the user's children.
 */
package com.dratavia.wd.pt_companion.children.presenter;

import com.dratavia.mvp.base.IPresenter;

public interface ChildrenListPresenter extends IPresenter{
    public void getMyChildren();
}
