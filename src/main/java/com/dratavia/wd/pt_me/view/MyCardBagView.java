/*
 * Callbacks a presenter uses to drive the card bag coupon list: deliver the first and later pages,
 * deliver ascending or descending sorted lists, show empty, no-network and no-more-data states,
 * show or hide a loading view, and report errors as toasts.
 */
package com.dratavia.wd.pt_me.view;

import com.dratavia.mvp.base.IView;
import com.dratavia.wd.pt_me.model.bean.CouponListBean;

import java.util.List;

public interface MyCardBagView extends IView {

    void initAscendingSort(List<CouponListBean.CouponInfo> couponList);

    void initDescendingSort(List<CouponListBean.CouponInfo> couponList);

    void loadSuccess(CouponListBean listBean);


    void showEmptyView();
    void showNoNetworkView();

    void loadMoreSuccess(CouponListBean listBean);

    void noMoreData();

    void showErrorToast(String error);

    void showLoadingView();

    void hideLoadingView();
    void showEmptyView0();
}
