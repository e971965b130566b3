/*
 * Drives the goods info screen. subscribe loads the goods function info, and separate requests
 * unbind the goods, fetch FAQ entries and fetch firmware update data. Each request shows the
 * loading indicator first and hides it in its result callbacks. Band battery, version and sync
 * actions go through the interactor, except that after a failed over-the-air update fixed values
 * are posted on the event bus instead of querying the device. The simple getters pass interactor
 * values to the view.
 */
package com.dratavia.wd.pt_companion.goodsmanagement.presenter.impl;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.wd.base.BasePresenterImpl;
import com.dratavia.wd.base.SimpleBaseCallback;
import com.dratavia.wd.bracelet.model.bean.FirmwareUpdateBean;
import com.dratavia.wd.bracelet.model.bean.PaibandInstructionsBean;
import com.dratavia.wd.bracelet.util.PaibandDataHandler;
import com.dratavia.wd.pt_companion.goodsmanagement.model.bean.GoodsFuncInfoBean;
import com.dratavia.wd.pt_companion.goodsmanagement.model.interactor.GoodsInfoInteractor;
import com.dratavia.wd.pt_companion.goodsmanagement.model.interactor.impl.GoodsInfoInteractorImpl;
import com.dratavia.wd.pt_companion.goodsmanagement.presenter.GoodsInfoPresenter;
import com.dratavia.wd.pt_companion.goodsmanagement.view.GoodsInfoView;
import com.sunnybear.library.controller.eventbus.EventBusHelper;

/**
 * 商品信息
 */

public class GoodsInfoPresenterImpl extends BasePresenterImpl<GoodsInfoView, GoodsInfoInteractor> implements GoodsInfoPresenter {


    public GoodsInfoPresenterImpl(GoodsInfoView view) {
        super(view);
    }

    @Override
    protected GoodsInfoInteractor createInteractor() {
        return new GoodsInfoInteractorImpl();
    }

    @Override
    public void subscribe() {
        mView.showLoadingView();
        mInteractor.getGoodsInfoData(new SimpleBaseCallback<GoodsFuncInfoBean>() {
            @Override
            public void refreshData(GoodsFuncInfoBean funcInfoBean) {
                super.refreshData(funcInfoBean);
                mView.getGoodsInfo(funcInfoBean);
            }


            @Override
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);
                mView.showErrorToast(msg);
            }

            // Load errors are shown to the user as the no-network state.
            @Override
            public void showErrorView() {
                mView.showNoNetworkView();
            }


            @Override
            public void complete() {
                super.complete();
                mView.hideLoadingView();
            }
        });
    }

    @Override
    public void removeBinding() {
        mView.showLoadingView();
        // On success the view hides loading and shows a toast. An event_remove_binding event with
        // an empty string payload is posted for subscribers on that tag, and band interaction is
        // stopped.
        mInteractor.removeBindingData(new GoodsInfoInteractor.DataRequestResultListener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                mView.hideLoadingView();
                mView.showErrorToast("解绑成功");
                EventBusHelper.post("", "event_remove_binding");
                PaibandDataHandler.stopPaibandInteract();
            }

            @Override
            public void onSuccessEmpty() {

            }

            @Override
            public void onFailure(String msg) {
                if (mView != null) {
                    mView.hideLoadingView();
                    mView.showErrorToast("解绑失败");
                }

            }
        });
    }

    @Override
    public void getFAQData(int tag) {
        mView.showLoadingView();
        // tag selects which FAQ set the interactor fetches. A success with no data passes null to
        // getFAQInfo.
        mInteractor.getFAQData(tag, new GoodsInfoInteractor.DataRequestResultListener<PaibandInstructionsBean>() {
            @Override
            public void onSuccess(PaibandInstructionsBean result) {
                mView.hideLoadingView();
                mView.getFAQInfo(result.getData());
            }

            @Override
            public void onSuccessEmpty() {
                mView.hideLoadingView();
                mView.getFAQInfo(null);
            }

            @Override
            public void onFailure(String msg) {
                mView.hideLoadingView();
                mView.showErrorToast("获取信息失败");
            }
        });
    }

    @Override
    public void initData(Bundle bundle) {
        mInteractor.initData(bundle);
    }

    @Override
    public void getChildid() {
        mView.getChildid(mInteractor.getChildid());
    }

    @Override
    public void getTitle() {
        mView.setTitle(mInteractor.getTitle());
    }
    @Override
    public void getGoodsAppid() { mView.setGoodsAppid(mInteractor.getGoodsAppid()); }

    /**
     * Both sync calls delegate directly to the interactor; nothing is reported back to the view
     * from here.
     */
    @Override
    public void startPaibandSearchAndSync() {
        mInteractor.startPaibandSearchAndSync();
    }

    @Override
    public void startPaibandSync() {
        mInteractor.startPaibandSync();
    }

    /**
     * appId, model and subType go to the interactor unchanged. A null result reaches getUpdateInfo
     * as null, otherwise its data field does, and loading is hidden afterwards. An empty success
     * only hides loading without calling getUpdateInfo.
     */
    @Override
    public void getUpdateData(int appId, int model, int subType) {
        mView.showLoadingView();
        mInteractor.getUpdateData(appId, model, subType, new GoodsInfoInteractor.DataRequestResultListener<FirmwareUpdateBean>() {
            @Override
            public void onSuccess(FirmwareUpdateBean result) {
                if (result == null) {
                    mView.getUpdateInfo(null);
                } else {
                    mView.getUpdateInfo(result.getData());
                }
                mView.hideLoadingView();
            }

            @Override
            public void onSuccessEmpty() {
                mView.hideLoadingView();
            }

            @Override
            public void onFailure(String msg) {
                mView.hideLoadingView();
                mView.showErrorToast("获取版本信息失败");
            }
        });
    }

    /**
     * When PaibandDataHandler reports a failed over-the-air update, the device is not queried.
     * Instead, 100 is posted on the voltage tag and a three-element array of zeros on the version
     * tag, so listeners get values immediately. Otherwise the interactor queries the band.
     */
    @Override
    public void getElectricityAndVersion() {
        if (PaibandDataHandler.isOTAFailed()){
            EventBusHelper.post(100, "event_bus_callback_voltage_get");
            EventBusHelper.post(new int[3], "event_bus_callback_version_get");
        }else{
            mInteractor.getElectricityAndVersion();
        }
    }

}
