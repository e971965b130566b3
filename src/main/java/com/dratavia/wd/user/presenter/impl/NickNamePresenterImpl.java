/*
 * Connects the nickname screen to NickNameInteractorImpl. uploadData shows the loader, starts the
 * upload and routes the callback results back to NickNameView. BasePresenterImpl gets the
 * interactor from createInteractor and holds the view and interactor as mView and mInteractor. On
 * success the loader is hidden and the view's upload() closes the screen; on failure the loader is
 * hidden and the message is shown as a toast.
 */
package com.dratavia.wd.user.presenter.impl;

import com.dratavia.wd.base.BasePresenterImpl;
import com.dratavia.wd.base.SimpleBaseCallback;
import com.dratavia.wd.model.UserInfo;
import com.dratavia.wd.user.model.interactor.NickNameInteractor;
import com.dratavia.wd.user.model.interactor.impl.NickNameInteractorImpl;
import com.dratavia.wd.user.presenter.NickNamePresenter;
import com.dratavia.wd.user.view.NickNameView;

import java.util.List;

public class NickNamePresenterImpl extends BasePresenterImpl<NickNameView,NickNameInteractor> implements NickNamePresenter{


    public NickNamePresenterImpl(NickNameView view) {
        super(view);
    }

    @Override
    protected NickNameInteractor createInteractor() {
        return new NickNameInteractorImpl();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void uploadData(String etIntro) {


        mView.showLoadingView();
        mInteractor.upload(etIntro, new SimpleBaseCallback<List<UserInfo>>(){

            @Override
            public void refreshData(List<UserInfo> dataList) {
                super.refreshData(dataList);
                mView.hideLoadingView();
                mView.upload();
            }

            @Override
            public void showEmptyView() {
                // An empty success calls only the base method and does not hide the loading view
                // itself.
                super.showEmptyView();
            }

            @Override
            public void showErrorView() {
                super.showErrorView();
                mView.hideLoadingView();
            }

            @Override
            public void complete() {
                super.complete();
            }

            @Override
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);
                // The interactor calls showErrorView before showErrorToast, so the loader is
                // hidden before the toast appears.
                mView.showFailedToast(msg);
            }
        });
    }
}
