/*
 * Connects the coupon screen to its interactor. initData forwards the Bundle unchanged.
 * getCouponList asks the interactor for the coupons and passes any delivered list to the view's
 * getCouponList. mView and mInteractor are not declared here and come from BasePresenterImpl. The
 * calls must run in that order, because the interactor's list exists only after initData.
 */
package com.dratavia.wd.pt_store.coupon.presenter.impl;

import android.os.Bundle;

import com.dratavia.wd.base.BasePresenterImpl;
import com.dratavia.wd.base.SimpleBaseCallback;
import com.dratavia.wd.pt_store.coupon.model.bean.MyCoupon;
import com.dratavia.wd.pt_store.coupon.model.interactor.MyCouponInteractor;
import com.dratavia.wd.pt_store.coupon.model.interactor.impl.MyCouponInteractorImpl;
import com.dratavia.wd.pt_store.coupon.presenter.MyCouponPresenter;
import com.dratavia.wd.pt_store.coupon.view.MyCouponView;

import java.util.List;

public class MyCouponPresenterImpl extends BasePresenterImpl<MyCouponView, MyCouponInteractor> implements MyCouponPresenter{

    public MyCouponPresenterImpl(MyCouponView myCouponView) {
        super(myCouponView);
    }

    @Override
    protected MyCouponInteractor createInteractor() {
        // Returns a new MyCouponInteractorImpl as this presenter's interactor.
        return new MyCouponInteractorImpl();
    }

    @Override
    public void initData(Bundle bundle) {
        mInteractor.initData(bundle);
    }

    /**
     * Nothing to start here; the list is requested explicitly through getCouponList.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void getCouponList() {
        // Only refreshData reaches the view; the other overrides just defer to SimpleBaseCallback.
        mInteractor.getCouponList(new SimpleBaseCallback<List<MyCoupon>>(){

            @Override
            public void refreshData(List<MyCoupon> data) {
                super.refreshData(data);
                mView.getCouponList(data);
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
            }
        });
    }
}
