package com.dratavia.wd.pt_store.coupon.view;

import com.dratavia.mvp.base.IView;
import com.dratavia.wd.pt_store.coupon.model.bean.MyCoupon;

import java.util.List;

/**
 * The coupon picker: shows the order's coupons, the no-coupon entry first.
 */
public interface MyCouponView extends IView {

    void getCouponList(List<MyCoupon> myCoupons);
}
