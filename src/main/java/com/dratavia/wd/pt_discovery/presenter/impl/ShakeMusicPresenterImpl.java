/*
 * Links the shake screen's ShakeView to the shake requests. createInteractor supplies a
 * ShakeMusicInteractorImpl, and the requests go through mInteractor. Each request passes an
 * anonymous SimpleBaseCallback that runs the base behaviour first and then calls the view. Music
 * data goes to showShakeMusic, a result goes to showShakeResult, an empty result goes to
 * showShakeEmpty, and any error message goes to showGetShakeFailed. subscribe is empty, so nothing
 * loads until one of the two getters is called.
 */
package com.dratavia.wd.pt_discovery.presenter.impl;

import com.dratavia.wd.base.BasePresenterImpl;
import com.dratavia.wd.base.SimpleBaseCallback;
import com.dratavia.wd.pt_discovery.model.bean.ShakeMusic;
import com.dratavia.wd.pt_discovery.model.bean.ShakeResult;
import com.dratavia.wd.pt_discovery.model.interactor.ShakeMusicInteractor;
import com.dratavia.wd.pt_discovery.model.interactor.impl.ShakeMusicInteractorImpl;
import com.dratavia.wd.pt_discovery.presenter.ShakeMusicPresenter;
import com.dratavia.wd.pt_discovery.view.ShakeView;

/**
 * 摇一摇
 */
public class ShakeMusicPresenterImpl extends BasePresenterImpl<ShakeView, ShakeMusicInteractor> implements ShakeMusicPresenter {

    public ShakeMusicPresenterImpl(ShakeView view) {
        super(view);
    }

    @Override
    protected ShakeMusicInteractor createInteractor() {
        return new ShakeMusicInteractorImpl();
    }

    @Override
    public void subscribe() {

    }

    /**
     * 摇动前获取接口 ！--- >  摇一摇的提示语
     */
    @Override
    public void getShakeMusic() {
        mInteractor.getShakeMusic(new SimpleBaseCallback<ShakeMusic>() {
            @Override
            public void refreshData(ShakeMusic shakeMusic) {
                super.refreshData(shakeMusic);
                // The base refreshData runs before the view receives the data.
                mView.showShakeMusic(shakeMusic);
            }

            // An empty music response only gets the base behaviour; the view is not told.
            @Override
            public void showEmptyView() {
                super.showEmptyView();
            }

            // The view learns of a failure through showErrorToast, which the interactor calls
            // right after showErrorView.
            @Override
            public void showErrorView() {
                super.showErrorView();
            }

            // ShakeMusicInteractorImpl never calls complete, so this override does not run for its
            // requests.
            @Override
            public void complete() {
                super.complete();
            }


            @Override
            public void showErrorToast(String toast) {
                super.showErrorToast(toast);
                // The same failure method serves both requests, so the view cannot tell which
                // request failed.
                mView.showGetShakeFailed(toast);
            }
        });
    }


    /**
     * 摇动后获取结果
     */
    @Override
    public void getShakeResult() {
        mInteractor.getShakeResult(new SimpleBaseCallback<ShakeResult>() {
            @Override
            public void refreshData(ShakeResult shakeResult) {
                super.refreshData(shakeResult);
                mView.showShakeResult(shakeResult);
            }

            @Override
            public void showEmptyView() {
                // Unlike the music request, an empty result reaches the view through
                // showShakeEmpty.
                super.showEmptyView();
                mView.showShakeEmpty();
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
            public void showErrorToast(String toast) {
                super.showErrorToast(toast);
                // A failed result request reports its server message through the same
                // showGetShakeFailed as the music request.
                mView.showGetShakeFailed(toast);
            }
        });
    }
}
