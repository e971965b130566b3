/*
 * Loads a card bag coupon list for a given type and appends more pages of it. Both methods show a
 * loading view, call the interactor with a callback, and hide the loading view in complete(). A
 * first load ends in loadSuccess, a page load ends in loadMoreSuccess or noMoreData, and errors go
 * to a toast. When a list is empty, the view gets showEmptyView for type 1 and showEmptyView0 for
 * any other type.
 */
package com.dratavia.wd.pt_me.presenter.impl;

import com.dratavia.wd.base.BasePresenterImpl;
import com.dratavia.wd.base.SimpleBaseCallback;
import com.dratavia.wd.pt_me.model.bean.CouponListBean;
import com.dratavia.wd.pt_me.model.interactor.MyCardBagInteractor;
import com.dratavia.wd.pt_me.model.interactor.impl.MyCardBagInteractorImpl;
import com.dratavia.wd.pt_me.presenter.MyCardBagPresenter;
import com.dratavia.wd.pt_me.view.MyCardBagView;

public class MyCardBagPresenterImpl extends BasePresenterImpl<MyCardBagView, MyCardBagInteractor> implements MyCardBagPresenter {
    public MyCardBagPresenterImpl(MyCardBagView myCardBagView) {
        super(myCardBagView);
    }

    @Override
    protected MyCardBagInteractor createInteractor() {
        return new MyCardBagInteractorImpl();
    }

    /**
     * Empty, so nothing loads until the view calls getListData.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void getListData(final int type) {
        mView.showLoadingView();
        mInteractor.getCouponListData(type, new SimpleBaseCallback<CouponListBean>() {
            @Override
            public void refreshData(CouponListBean couponListBean) {
                mView.loadSuccess(couponListBean);
            }

            @Override
            public void showErrorToast(String msg) {
                mView.showErrorToast(msg);
            }

            @Override
            public void showEmptyView() {
                // Type 1 gets its own empty view; for example type 0 or type 2 both reach
                // showEmptyView0.
                if (type == 1) {
                    mView.showEmptyView();
                } else {
                    mView.showEmptyView0();
                }
            }

            @Override
            public void complete() {
                super.complete();
                mView.hideLoadingView();
            }
        });
    }

    @Override
    public void loadMoreData(final int type) {
        mView.showLoadingView();
        // This request uses a separate interactor call from the first load, and its results come
        // back through loadMoreData rather than refreshData.
        mInteractor.loadMoreCouponList(type, new SimpleBaseCallback<CouponListBean>() {
            @Override
            public void loadMoreData(CouponListBean couponListBean) {
                mView.loadMoreSuccess(couponListBean);
            }

            @Override
            public void showErrorToast(String msg) {
                mView.showErrorToast(msg);
            }

            @Override
            public void showEmptyView() {
                if (type == 1) {
                    mView.showEmptyView();
                } else {
                    mView.showEmptyView0();
                }
            }

            @Override
            public void dataNoMore() {
                mView.noMoreData();
            }

            @Override
            public void complete() {
                super.complete();
                mView.hideLoadingView();
            }
        });
    }
}
