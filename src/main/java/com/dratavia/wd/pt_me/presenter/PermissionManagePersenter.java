/*
 * Presenter contract for listing bound parents and changing a parent's management permission.
 */
package com.dratavia.wd.pt_me.presenter;

import com.dratavia.mvp.base.IPresenter;

public interface PermissionManagePersenter extends IPresenter {

    void getBindParentList(String uid, String parent_uid);

    void grantManagePermission(String child_uid, String admin_uid, String to_be_admin_uid, String cmd_type);
}
