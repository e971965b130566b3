/*
 * Contract for the coupon model layer: initData reads an order from a Bundle, and getCouponList
 * later hands that order's coupons to a callback.
 */
package com.dratavia.wd.pt_store.coupon.model.interactor;

import android.os.Bundle;

import com.dratavia.mvp.base.IInteractor;
import com.dratavia.wd.base.BaseCallback;
import com.dratavia.wd.pt_store.coupon.model.bean.MyCoupon;

import java.util.List;

public interface MyCouponInteractor extends IInteractor {

    void initData(Bundle bundle);

    void getCouponList(BaseCallback<List<MyCoupon>> callback);

}
