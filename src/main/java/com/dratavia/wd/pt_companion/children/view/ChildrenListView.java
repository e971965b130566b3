/*
 * Declares what the children list screen must provide: showing the children with a default
 * selection, toasts, and a loading indicator that can be shown and hidden.
 */
package com.dratavia.wd.pt_companion.children.view;

import com.dratavia.mvp.base.IView;
import com.dratavia.wd.model.ChildInfo;

import java.util.List;

public interface ChildrenListView extends IView{
    public void showMyChildren(ChildInfo defaultSelectedChild, List<ChildInfo> data);

    public void showToast(String msg);

    public void showLoading();
    public void dismissLoading();
}
