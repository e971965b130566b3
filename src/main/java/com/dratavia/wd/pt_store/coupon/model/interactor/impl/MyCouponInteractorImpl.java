/*
 * Keeps the valid coupons of an order read from a Bundle and returns them through a callback, with
 * a no-coupon entry added first. initData must run before getCouponList, or the list stays null
 * and nothing is delivered.
 */
package com.dratavia.wd.pt_store.coupon.model.interactor.impl;

import android.os.Bundle;

import com.dratavia.wd.base.BaseCallback;
import com.dratavia.wd.base.BaseInteractorImpl;
import com.dratavia.wd.model.OrderConfirm;
import com.dratavia.wd.pt_store.coupon.model.bean.MyCoupon;
import com.dratavia.wd.pt_store.coupon.model.interactor.MyCouponInteractor;

import java.util.List;

public class MyCouponInteractorImpl extends BaseInteractorImpl implements MyCouponInteractor {

    private OrderConfirm mOrder_info;
    /**
     * Stays null until initData receives a non-null Bundle.
     */
    private List<MyCoupon> myCoupons;

    @Override
    public void initData(Bundle bundle) {
        if (bundle != null) {
            mOrder_info = (OrderConfirm) bundle.getSerializable("product_info");
            myCoupons = mOrder_info.getValid_card();
        }
    }

    @Override
    public void getCouponList(BaseCallback<List<MyCoupon>> callback) {
        // With a null or empty list the callback is never called, so the view gets no data.
        if (myCoupons != null && myCoupons.size() > 0) {
            // Entry at the top of the list for choosing no coupon
            MyCoupon noUseCoupon = new MyCoupon();
            noUseCoupon.setId("0");
            noUseCoupon.setEnable(2);
            noUseCoupon.setDeduct("0");
            // Placed at index 0 because the adapter treats position 0 as the no-coupon row.
            myCoupons.add(0, noUseCoupon);
            callback.refreshData(myCoupons);
        }
    }
}
