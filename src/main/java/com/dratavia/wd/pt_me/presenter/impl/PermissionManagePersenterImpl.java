/*
 * Shows the parents bound to a child and changes which parent has management permission. Both
 * calls show loading, go through the interactor with a callback, dismiss loading in complete(),
 * and turn errors into a toast on the view. getBindParentList passes the bound parents to the view
 * only when the list is not null. grantManagePermission tells the view it succeeded by echoing the
 * cmd_type it was given. That value is not taken from the response.
 */
package com.dratavia.wd.pt_me.presenter.impl;

import com.dratavia.wd.base.BasePresenterImpl;
import com.dratavia.wd.base.SimpleBaseCallback;
import com.dratavia.wd.paibot.manage.model.bean.BindParent;
import com.dratavia.wd.paibot.manage.model.bean.CommonBindResponse;
import com.dratavia.wd.pt_me.model.interactor.PermissionManageInteractor;
import com.dratavia.wd.pt_me.model.interactor.impl.PermissionManageInteractorImpl;
import com.dratavia.wd.pt_me.presenter.PermissionManagePersenter;
import com.dratavia.wd.pt_me.view.PermissionManageView;

import java.util.List;

public class PermissionManagePersenterImpl extends BasePresenterImpl<PermissionManageView, PermissionManageInteractor> implements PermissionManagePersenter {


    private boolean isSuperManager;

    public PermissionManagePersenterImpl(PermissionManageView view) {
        super(view);
    }

    @Override
    protected PermissionManageInteractor createInteractor() {
        return new PermissionManageInteractorImpl();
    }

    @Override
    public void subscribe() {

    }


    @Override
    public void getBindParentList(String cid, String is_bind_admin) {
        mView.showLoading();
        mInteractor.getBindParentList(cid, is_bind_admin, new SimpleBaseCallback<List<BindParent>>() {
            @Override
            public void refreshData(List<BindParent> entity) {
                super.refreshData(entity);
                // A null list skips the view update, so the screen keeps what it had; complete()
                // still dismisses loading.
                if (entity != null) {
                    mView.getBindParentListSuccess(entity);
                }
            }

            @Override
            public void complete() {
                super.complete();
                mView.dismissLoading();
            }

            @Override
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);
                mView.showToast(msg);
            }
        });
    }


    @Override
    public void grantManagePermission(String child_id, String parent_id, String to_be_admin_id, final String cmd_type) {
        mView.showLoading();
        mInteractor.grantManagePermission(child_id, parent_id, to_be_admin_id, cmd_type, new SimpleBaseCallback<CommonBindResponse>() {
            @Override
            public void complete() {
                super.complete();
                mView.dismissLoading();
            }

            @Override
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);
                mView.showToast(msg);
            }

            @Override
            public void refreshData(CommonBindResponse commonBindResponse) {
                // The response object is not inspected, so any call that reaches refreshData
                // counts as a success for cmd_type.
                super.refreshData(commonBindResponse);
                mView.grantPermissionSuccess(cmd_type);

            }

            @Override
            public void showSuccessToast(String msg) {
                super.showSuccessToast(msg);
            }
        });
    }


}
