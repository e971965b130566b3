/*
 * Connects the firmware update view to FirmwareUpdateInteractorImpl. initData passes the screen's
 * bundle down, and getTitle pushes the stored title to the view. subscribe shows a loading view,
 * requests update info, and hides the loading view on every outcome.
 */
package com.dratavia.wd.bracelet.presenter.impl;

import android.os.Bundle;

import com.dratavia.wd.base.BasePresenterImpl;
import com.dratavia.wd.bracelet.model.bean.FirmwareUpdateBean;
import com.dratavia.wd.bracelet.model.iterator.FirmwareUpdateInteractor;
import com.dratavia.wd.bracelet.model.iterator.impl.FirmwareUpdateInteractorImpl;
import com.dratavia.wd.bracelet.presenter.FirmwareUpdatePresenter;
import com.dratavia.wd.bracelet.view.FirmwareUpdateView;

public class FirmwareUpdatePresenterImpl extends BasePresenterImpl<FirmwareUpdateView, FirmwareUpdateInteractor> implements FirmwareUpdatePresenter{
    public FirmwareUpdatePresenterImpl(FirmwareUpdateView view) {
        super(view);
    }

    @Override
    protected FirmwareUpdateInteractor createInteractor() {
        return new FirmwareUpdateInteractorImpl();
    }

    @Override
    public void subscribe() {
        mView.showLoadingView();
        // initData should run before subscribe, since the request is built from the values it
        // stores.
        mInteractor.getUpdateData(new FirmwareUpdateInteractor.DataRequestResultListener<FirmwareUpdateBean>() {
            @Override
            public void onSuccessful(FirmwareUpdateBean result) {
                // A success callback with a null bean counts as no data. On the data path, the
                // view receives the result before the loading view is hidden.
                if (result == null){
                    mView.hideLoadingView();
                    mView.showUpdateInfoErrorToast("无数据");
                }else{
                    mView.getUpdateInfo(result);
                    mView.hideLoadingView();
                }
            }

            @Override
            public void onFailure(String des) {
                mView.hideLoadingView();
                // The interactor's failure description is replaced by a fixed message.
                mView.showUpdateInfoErrorToast("获取版本信息失败");
            }
        });
    }

    @Override
    public void initData(Bundle bundle) {
        mInteractor.initData(bundle);
    }

    @Override
    public void getTitle() {
        mView.setTitle(mInteractor.getTitle());
    }
}
