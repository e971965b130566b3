/*
 * Contract for the coupon details screen's data: restore the coupon passed in from the previous
 * screen, hand it back to the view, and request details through a callback.
 */
package com.dratavia.wd.pt_me.model.interactor;

import android.os.Bundle;

import com.dratavia.mvp.base.IInteractor;
import com.dratavia.wd.base.SimpleBaseCallback;
import com.dratavia.wd.pt_me.model.bean.CouponDetailsBean;
import com.dratavia.wd.pt_me.model.bean.CouponListBean;

public interface CouponDetailsInteractor extends IInteractor{

    /**
     * Expected to run before initViewData, which returns what this restored.
     */
    void initData(Bundle savedInstanceState);
    //获取从上一个界面传过来的优惠券信息
    CouponListBean.CouponInfo initViewData();
    //获取优惠券详情数据
    void getCouponListData(int status, SimpleBaseCallback<CouponDetailsBean> callback);
}
