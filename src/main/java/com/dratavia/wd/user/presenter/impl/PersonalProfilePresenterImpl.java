/*
 * Connects the profile screen to PersonalProfileInteractorImpl in the same way as the nickname
 * presenter. uploadData shows the loader and starts the upload. On success the loader is hidden
 * and the view's upload() returns the text and closes the screen. On failure the loader is hidden
 * and the message goes to showFailedToast; BasePresenterImpl supplies mView and mInteractor, the
 * latter from createInteractor.
 */
package com.dratavia.wd.user.presenter.impl;

import com.dratavia.wd.base.BasePresenterImpl;
import com.dratavia.wd.base.SimpleBaseCallback;
import com.dratavia.wd.model.UserInfo;
import com.dratavia.wd.user.model.interactor.PersonalProfileInteractor;
import com.dratavia.wd.user.model.interactor.impl.PersonalProfileInteractorImpl;
import com.dratavia.wd.user.presenter.PersonalProfilePresenter;
import com.dratavia.wd.user.view.PersonalProfileView;

import java.util.List;

public class PersonalProfilePresenterImpl extends BasePresenterImpl<PersonalProfileView,PersonalProfileInteractor> implements PersonalProfilePresenter{


    public PersonalProfilePresenterImpl(PersonalProfileView view) {
        super(view);
    }

    @Override
    protected PersonalProfileInteractor createInteractor() {
        return new PersonalProfileInteractorImpl();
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
                // showErrorView has already run and hidden the loader by the time this toast is
                // shown.
                mView.showFailedToast(msg);
            }
        });
    }
}
