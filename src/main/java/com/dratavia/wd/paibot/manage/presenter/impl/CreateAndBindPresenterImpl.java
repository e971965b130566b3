/*
 * Creates a child account and binds it in one request, passing eleven form fields to a
 * CreateAndBindInteractorImpl and reporting to CreateAndBindView. On success the view receives the
 * CreateAndBind result; an error toast message becomes a view failure.
 */
package com.dratavia.wd.paibot.manage.presenter.impl;

import android.os.Bundle;

import com.dratavia.wd.base.BasePresenterImpl;
import com.dratavia.wd.base.SimpleBaseCallback;
import com.dratavia.wd.paibot.manage.model.bean.CreateAndBind;
import com.dratavia.wd.paibot.manage.model.interactor.CreateAndBindInteractor;
import com.dratavia.wd.paibot.manage.model.interactor.impl.CreateAndBindInteractorImpl;
import com.dratavia.wd.paibot.manage.presenter.CreateAndBindPresenter;
import com.dratavia.wd.paibot.manage.view.CreateAndBindView;

/**
 * 创建并绑定用户
 */
public class CreateAndBindPresenterImpl extends BasePresenterImpl<CreateAndBindView, CreateAndBindInteractor> implements CreateAndBindPresenter {

    public CreateAndBindPresenterImpl(CreateAndBindView view) {
        super(view);
    }

    @Override
    protected CreateAndBindInteractor createInteractor() {
        return new CreateAndBindInteractorImpl();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mInteractor.initData(savedInstanceState);
    }

    /**
     * All eleven strings, including both password entries, pass through unchanged and in the same
     * order, and this presenter checks none of them. Order matters: gender comes before birthday
     * here, whereas updateChildInfo takes birthday first.
     */
    @Override
    public void createAndBind(String nick_name, String account_name, String gender, String birthday, String relation_ship, String passwd_once, String passwd_twice, String ext, String hash, String height, String weight) {
        mInteractor.createAndBind(nick_name, account_name, gender, birthday, relation_ship, passwd_once, passwd_twice, ext, hash, height, weight,
                new SimpleBaseCallback<CreateAndBind>() {

                    // The created-and-bound result is handed to the view intact.
                    @Override
                    public void refreshData(CreateAndBind createAndBind) {
                        super.refreshData(createAndBind);
                        mView.createAndBindSuccess(createAndBind);
                    }

                    // The empty, error-view and completion cases do only the base handling, so the
                    // view is not told of them here.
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

                    // The base handling runs first, then the view's failure callback gets the same
                    // message.
                    @Override
                    public void showErrorToast(String msg) {
                        super.showErrorToast(msg);
                        mView.createAndBindFailure(msg);
                    }
                });
    }
}
