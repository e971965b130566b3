/*
 * Declares the single model operation that fetches the account's children and reports the outcome
 * through a BaseCallback.
 */
package com.dratavia.wd.pt_companion.children.model;

import com.dratavia.mvp.base.IInteractor;
import com.dratavia.wd.base.BaseCallback;
import com.dratavia.wd.model.ChildInfo;

import java.util.List;

public interface ChildrenListInteractor extends IInteractor{
    public void getMyChildren(BaseCallback<List<ChildInfo>> callback);
}
