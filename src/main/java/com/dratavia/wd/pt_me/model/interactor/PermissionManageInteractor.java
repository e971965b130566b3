/*
 * Contract for child-management permission: fetch the parents bound to a child, and send a
 * parent's accept or refuse decision on a borrowing request.
 */
package com.dratavia.wd.pt_me.model.interactor;

import com.dratavia.mvp.base.IInteractor;
import com.dratavia.mvp.base.IPresenter;
import com.dratavia.wd.base.BaseCallback;
import com.dratavia.wd.paibot.manage.model.bean.BindParent;
import com.dratavia.wd.paibot.manage.model.bean.CommonBindResponse;

import java.util.List;

/**
 * Ins--抽象的数据请求层接口
 */
public interface PermissionManageInteractor extends IInteractor, IPresenter {

    void getBindParentList(String cid, String uid, final BaseCallback<List<BindParent>> callback);

    /**
     * oprate_uid is the acting user, bindparent_uid the parent who asked, and permission the
     * decision string.
     */
    void grantManagePermission(String cid, String oprate_uid, String bindparent_uid, String permission, final BaseCallback<CommonBindResponse> callback);
}
