/*
 * Contract for the coupon list: a first-page load and a next-page load, both reporting through the
 * same callback type.
 */
package com.dratavia.wd.pt_me.model.interactor;

import com.dratavia.mvp.base.IInteractor;
import com.dratavia.wd.base.SimpleBaseCallback;
import com.dratavia.wd.pt_me.model.bean.CouponListBean;

public interface MyCardBagInteractor extends IInteractor {
    //获取优惠券列表数据
    void getCouponListData(int status,SimpleBaseCallback<CouponListBean> callback);
    /**
     * Fetches the page after the one last loaded by the implementation.
     */
    void loadMoreCouponList(int status,SimpleBaseCallback<CouponListBean> callback);
}
