/*
 * Connects the goods activation view to its interactor. subscribe shows the loading indicator,
 * fetches the goods list asynchronously and routes each callback outcome to a view state. The
 * remaining methods pass interactor values straight back to the view. initData is where the
 * interactor receives the launch bundle, so the view calls it before the getters.
 */
package com.dratavia.wd.pt_companion.goodsmanagement.presenter.impl;

import android.os.Bundle;

import com.dratavia.wd.base.BasePresenterImpl;
import com.dratavia.wd.base.SimpleBaseCallback;
import com.dratavia.wd.pt_companion.goodsmanagement.model.bean.GoodsListBean;
import com.dratavia.wd.pt_companion.goodsmanagement.model.interactor.GoodsActivationInteractor;
import com.dratavia.wd.pt_companion.goodsmanagement.model.interactor.impl.GoodsActivationInteractorImpl;
import com.dratavia.wd.pt_companion.goodsmanagement.presenter.GoodsActivationPresenter;
import com.dratavia.wd.pt_companion.goodsmanagement.view.GoodsActivationView;
import com.sunnybear.library.util.ListUtils;

import java.util.List;

/**
 * 商品激活
 */

public class GoodsActivationPresenterImpl extends BasePresenterImpl<GoodsActivationView, GoodsActivationInteractor> implements GoodsActivationPresenter {


    public GoodsActivationPresenterImpl(GoodsActivationView view) {
        super(view);
    }

    @Override
    protected GoodsActivationInteractor createInteractor() {
        return new GoodsActivationInteractorImpl();
    }

    @Override
    public void subscribe() {
        mView.showLoadingView();
        // Each override calls the base callback first, then updates the view. A list that
        // ListUtils.isEmpty reports as empty shows the empty view instead of an empty grid.
        mInteractor.getGoodsData(new SimpleBaseCallback<List<GoodsListBean>>() {
            @Override
            public void refreshData(List<GoodsListBean> goodsList) {
                super.refreshData(goodsList);
                if (ListUtils.isEmpty(goodsList)) {
                    mView.showEmptyView();
                } else {
                    mView.getGoodsList(goodsList);
                }
            }

            @Override
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);
                mView.showErrorToast(msg);
            }

            @Override
            public void showEmptyView() {
                super.showEmptyView();
                mView.showEmptyView();
            }

            // A generic load error is shown to the user as the no-network state.
            @Override
            public void showErrorView() {
                super.showErrorView();
                mView.showNoNetworkView();
            }

            // Hides the loading indicator that subscribe showed before starting the request.
            @Override
            public void complete() {
                super.complete();
                mView.hideLoadingView();
            }
        });
    }

    @Override
    public void initData(Bundle bundle) {
        mInteractor.initData(bundle);
    }

    @Override
    public void initView() {
        // The interactor's initView result is the goods type string, which the view uses to choose
        // its title.
        mView.initView(mInteractor.initView());
    }

    @Override
    public void getChildid() {
        mView.getChildid(mInteractor.getChildid());
    }

    @Override
    public void getTag() {
        mView.getTag(mInteractor.getTag());
    }

}
