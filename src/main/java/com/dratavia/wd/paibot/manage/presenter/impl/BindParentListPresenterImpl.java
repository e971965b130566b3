/*
 * Presents the list of parents bound to a child by forwarding each call to a
 * BindParentListInteractorImpl and reporting results to BindParentListView. The three
 * callback-based requests follow one shape: base handling first, then refreshData becomes a view
 * success and showErrorToast becomes a view failure carrying the message. The super-manager check
 * and the share setup are synchronous pass-throughs to the interactor.
 */
package com.dratavia.wd.paibot.manage.presenter.impl;

import android.content.Context;
import android.os.Bundle;

import com.dratavia.wd.base.BasePresenterImpl;
import com.dratavia.wd.base.SimpleBaseCallback;
import com.dratavia.wd.paibot.manage.model.bean.BindParent;
import com.dratavia.wd.paibot.manage.model.bean.CommonBindResponse;
import com.dratavia.wd.paibot.manage.model.interactor.BindParentListInteractor;
import com.dratavia.wd.paibot.manage.model.interactor.impl.BindParentListInteractorImpl;
import com.dratavia.wd.paibot.manage.presenter.BindParentListPresenter;
import com.dratavia.wd.paibot.manage.view.BindParentListView;
import com.dratavia.wd.share.SharePopupWindow;

import java.util.List;

/**
 * 绑定列表
 */
public class BindParentListPresenterImpl extends BasePresenterImpl<BindParentListView, BindParentListInteractor> implements BindParentListPresenter {

    public BindParentListPresenterImpl(BindParentListView view) {
        super(view);
    }

    /**
     * Supplies a new interactor implementation for the base presenter.
     */
    @Override
    protected BindParentListInteractor createInteractor() {
        return new BindParentListInteractorImpl();
    }

    /**
     * Saved state goes to the interactor, which holds the screen's data.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        mInteractor.initData(savedInstanceState);
    }

    @Override
    public void subscribe() {

    }

    /**
     * The list reaches the view through getBindParentList; the empty and error-view cases add
     * nothing beyond the base callback.
     */
    @Override
    public void getBindParentList() {
        mInteractor.getBindParentList(new SimpleBaseCallback<List<BindParent>>() {

            @Override
            public void refreshData(List<BindParent> dataList) {
                super.refreshData(dataList);
                mView.getBindParentList(dataList);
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

            @Override
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);
                mView.getBindParentListFailure(msg);
            }
        });
    }

    /**
     * handle_uid and handle_type are forwarded unchanged. The response is not passed on, so the
     * view gets only success or the failure message.
     */
    @Override
    public void handleAuthorize(String handle_uid, String handle_type) {
        mInteractor.handleAuthorize(handle_uid, handle_type, new SimpleBaseCallback<CommonBindResponse>() {
            @Override
            public void refreshData(CommonBindResponse commonBindResponse) {
                super.refreshData(commonBindResponse);
                mView.handleAuthorizeSuccess();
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

            @Override
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);
                mView.handleAuthorizeFailure(msg);
            }
        });
    }

    /**
     * The first argument is named child_bindid here but sits in the same position as the
     * interface's handle_uid. Whatever action is given, the outcome is reported through the view's
     * cancel-bind success and failure callbacks.
     */
    @Override
    public void bindHandle(String child_bindid, String action) {
        mInteractor.bindHandle(child_bindid, action, new SimpleBaseCallback<CommonBindResponse>() {
            @Override
            public void refreshData(CommonBindResponse commonBindResponse) {
                super.refreshData(commonBindResponse);
                mView.cancelBindSuccess();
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

            @Override
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);
                mView.cancelBindFailure(msg);
            }
        });
    }

    /**
     * Both branches pass the interactor's boolean through, so the view always receives an explicit
     * true or false.
     */
    @Override
    public void checkIsSuperManager() {
        //判断是否为超级管理员
        if (mInteractor.checkIsSuperManager()) {
            mView.setIsSuperManager(true);
        } else {
            mView.setIsSuperManager(false);
        }
    }

    /**
     * Forwards the popup and context to the interactor; nothing here attaches listeners itself.
     */
    @Override
    public void addShareListener(SharePopupWindow mSharePopupWindow, Context mContext) {
        mInteractor.addShareListener(mSharePopupWindow, mContext);
    }
}
