/*
 * Edits a child's profile through a ModifyChildInfoInteractorImpl: getChildUserInfo loads the
 * current GetChildInfo, and updateChildInfo submits eight fields. Both calls use an anonymous
 * SimpleBaseCallback that runs the base handling first. It then sends the result to the view's
 * success method or the error message to its failure method. Saved state passed to initData is
 * kept by the interactor.
 */
package com.dratavia.wd.paibot.manage.presenter.impl;

import android.os.Bundle;

import com.dratavia.wd.base.BasePresenterImpl;
import com.dratavia.wd.base.SimpleBaseCallback;
import com.dratavia.wd.paibot.manage.model.bean.CommonBindResponse;
import com.dratavia.wd.paibot.manage.model.bean.GetChildInfo;
import com.dratavia.wd.paibot.manage.model.interactor.ModifyChildInfoInteractor;
import com.dratavia.wd.paibot.manage.model.interactor.impl.ModifyChildInfoInteractorImpl;
import com.dratavia.wd.paibot.manage.presenter.ModifyChildInfoPresenter;
import com.dratavia.wd.paibot.manage.view.ModifyChildInfoView;

/**
 * 修改用户资料
 */
public class ModifyChildInfoPresenterImpl extends BasePresenterImpl<ModifyChildInfoView, ModifyChildInfoInteractor> implements ModifyChildInfoPresenter {

    public ModifyChildInfoPresenterImpl(ModifyChildInfoView view) {
        super(view);
    }

    /**
     * Supplies a new interactor implementation for the base presenter.
     */
    @Override
    protected ModifyChildInfoInteractor createInteractor() {
        return new ModifyChildInfoInteractorImpl();
    }

    /**
     * Nothing starts on subscribe; loading waits for getChildUserInfo.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mInteractor.initData(savedInstanceState);
    }

    /**
     * Fields are forwarded unchanged in the interface's order, with birthday before gender, the
     * reverse of createAndBind.
     */
    @Override
    public void updateChildInfo(String nick_name, String birthday, String relation_ship, String gender, String ext, String hash, String height, String weight) {
        mInteractor.updateChildInfo(nick_name, birthday, relation_ship, gender, ext, hash, height, weight, new SimpleBaseCallback<CommonBindResponse>() {

            // The CommonBindResponse reaches the view whole.
            @Override
            public void refreshData(CommonBindResponse result) {
                super.refreshData(result);
                mView.updateChildInfoSuccess(result);
            }

            @Override
            public void showEmptyView() {
                super.showEmptyView();
            }

            @Override
            public void showErrorView() {
                super.showErrorView();
            }

            @Override
            public void complete() {
                super.complete();
            }

            // On failure, the base handling runs, then updateChildInfoFailure receives the
            // message.
            @Override
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);
                mView.updateChildInfoFailure(msg);
            }
        });
    }

    /**
     * No child id is passed, so which child is loaded depends on state the interactor already
     * holds.
     */
    @Override
    public void getChildUserInfo() {
        mInteractor.getChildUserInfo(new SimpleBaseCallback<GetChildInfo>() {
            @Override
            public void refreshData(GetChildInfo result) {
                super.refreshData(result);
                mView.getChildUserInfoSuccess(result);
            }

            // The empty, error-view and completion cases do nothing beyond the base callback.
            @Override
            public void showEmptyView() {
                super.showEmptyView();
            }

            @Override
            public void showErrorView() {
                super.showErrorView();
            }

            @Override
            public void complete() {
                super.complete();
            }

            @Override
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);
                mView.getChildUserInfoFailure(msg);
            }
        });

    }
}
