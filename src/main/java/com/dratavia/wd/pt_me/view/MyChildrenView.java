/*
 * Callbacks for the children screen: show the current child with the full list, confirm a
 * deletion, show toasts, and turn the greyed loading state on or off.
 */
package com.dratavia.wd.pt_me.view;

import com.dratavia.mvp.base.IView;
import com.dratavia.wd.model.ChildInfo;

import java.util.List;

public interface MyChildrenView extends IView {
    void showMyChildren(ChildInfo currentChild, List<ChildInfo> childList);

    void deleteChildSuccess();

    void showToast(String toast);

    /**
     * 打开loading变灰效果
     */
    void showLoading();

    /**
     * 关闭loading变灰效果
     */
    void dismissLoading();
}
