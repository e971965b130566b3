/*
 * Binds a deputy manager by forwarding the nickname and relationship to a
 * BindSuperManagerInteractorImpl and reporting the outcome to BindSuperManagerView. On success the
 * whole CommonBindResponse goes to the view; an error toast message becomes a view failure.
 * initData hands saved state to the interactor, which keeps the screen's data.
 */
package com.dratavia.wd.paibot.manage.presenter.impl;

import android.os.Bundle;

import com.dratavia.wd.base.BasePresenterImpl;
import com.dratavia.wd.base.SimpleBaseCallback;
import com.dratavia.wd.paibot.manage.model.bean.CommonBindResponse;
import com.dratavia.wd.paibot.manage.model.interactor.BindSuperMangerInteractor;
import com.dratavia.wd.paibot.manage.model.interactor.impl.BindSuperManagerInteractorImpl;
import com.dratavia.wd.paibot.manage.presenter.BindSuperManagerPresenter;
import com.dratavia.wd.paibot.manage.view.BindSuperManagerView;

/**
 * 绑定副管理员
 */
public class BindSuperManagerPresenterImpl extends BasePresenterImpl<BindSuperManagerView, BindSuperMangerInteractor> implements BindSuperManagerPresenter {

    public BindSuperManagerPresenterImpl(BindSuperManagerView view) {
        super(view);
    }

    @Override
    protected BindSuperMangerInteractor createInteractor() {
        return new BindSuperManagerInteractorImpl();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mInteractor.initData(savedInstanceState);
    }

    /**
     * Nothing starts on subscribe; binding runs only through bindChild.
     */
    @Override
    public void subscribe() {

    }

    /**
     * On success the full response is forwarded to the view rather than dropped. The empty,
     * error-view and completion cases stop at the base callback.
     */
    @Override
    public void bindChild(String nick_name, String relation_ship) {
        mInteractor.bindChild(nick_name, relation_ship,
                new SimpleBaseCallback<CommonBindResponse>() {

                    @Override
                    public void refreshData(CommonBindResponse result) {
                        super.refreshData(result);
                        mView.bindSuperManagerSuccess(result);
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

                    // The message goes through the base handling first, then to the view's failure
                    // callback.
                    @Override
                    public void showErrorToast(String msg) {
                        super.showErrorToast(msg);
                        mView.bindSuperManagerFailure(msg);
                    }
                });
    }
}
