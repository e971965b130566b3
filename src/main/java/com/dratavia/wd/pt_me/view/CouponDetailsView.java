/*
 * Callbacks a presenter uses to drive the coupon details screen: fill it from a coupon list entry
 * or from loaded details, show or hide a loading view, and report errors as a toast.
 */
package com.dratavia.wd.pt_me.view;

import com.dratavia.mvp.base.IView;
import com.dratavia.wd.pt_me.model.bean.CouponDetailsBean;
import com.dratavia.wd.pt_me.model.bean.CouponListBean;

public interface CouponDetailsView extends IView {


    void loadSuccess(CouponDetailsBean listBean);

    void initView(CouponListBean.CouponInfo couponInfo);

    void showLoadingView();

    void hideLoadingView();

    void showErrorToast(String error);
}
