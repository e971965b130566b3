/*
 * Requests a manager role on a child by sending only the relationship to a
 * RequestManageInteractorImpl and reporting to RequestManageView. On success the response is
 * dropped, so the view is told only of success or of the error message.
 */
package com.dratavia.wd.paibot.manage.presenter.impl;

import android.os.Bundle;

import com.dratavia.wd.base.BasePresenterImpl;
import com.dratavia.wd.base.SimpleBaseCallback;
import com.dratavia.wd.paibot.manage.model.bean.CommonBindResponse;
import com.dratavia.wd.paibot.manage.model.interactor.RequestManageInteractor;
import com.dratavia.wd.paibot.manage.model.interactor.impl.RequestManageInteractorImpl;
import com.dratavia.wd.paibot.manage.presenter.RequestManagePresenter;
import com.dratavia.wd.paibot.manage.view.RequestManageView;

/**
 * 添加主副管理员
 */
public class RequestManagePresenterImpl extends BasePresenterImpl<RequestManageView, RequestManageInteractor> implements RequestManagePresenter {

    public RequestManagePresenterImpl(RequestManageView view) {
        super(view);
    }

    @Override
    protected RequestManageInteractor createInteractor() {
        return new RequestManageInteractorImpl();
    }

    /**
     * Saved state goes to the interactor, which keeps the screen's data.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        mInteractor.initData(savedInstanceState);
    }

    @Override
    public void subscribe() {

    }

    /**
     * Only relation_ship is passed. The callback's empty, error-view and completion cases add
     * nothing to the base handling.
     */
    @Override
    public void bindChild(String relation_ship) {
        mInteractor.bindChild(relation_ship, new SimpleBaseCallback<CommonBindResponse>() {

            @Override
            public void refreshData(CommonBindResponse result) {
                super.refreshData(result);
                mView.bindManagerSuccess();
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

            // The base handling runs first, then the same message goes to bindManagerFailure.
            @Override
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);
                mView.bindManagerFailure(msg);
            }
        });
    }
}
