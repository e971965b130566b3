/*
 * Connects a coupon details view to its interactor. The bundle goes to the interactor through
 * initData, and initView hands the view whatever the interactor's initViewData returns. Loading
 * starts in subscribe: the view shows a loading state, the interactor fetches coupon data through
 * a callback, and the callback's refreshData, showErrorToast and complete are each forwarded to
 * the view.
 */
package com.dratavia.wd.pt_me.presenter.impl;

import android.os.Bundle;
import android.util.Log;

import com.dratavia.wd.base.BasePresenterImpl;
import com.dratavia.wd.base.SimpleBaseCallback;
import com.dratavia.wd.pt_me.model.bean.CouponDetailsBean;
import com.dratavia.wd.pt_me.model.interactor.CouponDetailsInteractor;
import com.dratavia.wd.pt_me.model.interactor.impl.CouponDetailsInteractorImpl;
import com.dratavia.wd.pt_me.presenter.CouponDetailsPresenter;
import com.dratavia.wd.pt_me.view.CouponDetailsView;

public class CouponDetailsPresenterImpl extends BasePresenterImpl<CouponDetailsView, CouponDetailsInteractor> implements CouponDetailsPresenter {
    public CouponDetailsPresenterImpl(CouponDetailsView couponDetailsView) {
        super(couponDetailsView);
    }

    @Override
    protected CouponDetailsInteractor createInteractor() {
        return new CouponDetailsInteractorImpl();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mInteractor.initData(savedInstanceState);
    }

    @Override
    public void initView() {
        mView.initView(mInteractor.initViewData());
    }

    @Override
    public void subscribe() {
        // The loading view is shown before the request so that complete() can always pair it with
        // hideLoadingView.
        mView.showLoadingView();

        // The first argument is always 1 here; no caller value reaches this request.
        mInteractor.getCouponListData(1, new SimpleBaseCallback<CouponDetailsBean>() {
            @Override
            public void refreshData(CouponDetailsBean couponListBean) {
                mView.loadSuccess(couponListBean);
                Log.e("####", "我的卡包:data= " + couponListBean);
            }

            @Override
            public void showErrorToast(String msg) {
                mView.showErrorToast(msg);
            }

            @Override
            public void complete() {
                // super.complete() runs first so the base callback's own completion handling still
                // happens before the view is updated.
                super.complete();
                mView.hideLoadingView();
            }
        });
    }


}
