/*
 * Callbacks for the permission screen: deliver the list of bound parents, confirm a permission
 * grant with a message, show toasts, and turn the greyed loading state on or off.
 */
package com.dratavia.wd.pt_me.view;

import com.dratavia.mvp.base.IView;
import com.dratavia.wd.paibot.manage.model.bean.BindParent;

import java.util.List;

public interface PermissionManageView extends IView {
    void showToast(String toast);

    /**
     * 打开loading变灰效果
     */
    void showLoading();

    /**
     * 关闭loading变灰效果
     */
    void dismissLoading();

    void getBindParentListSuccess(List<BindParent> bindParentList);

    void grantPermissionSuccess(String toast);
}
