/*
 * Presenter contract for the coupon picker: pass the screen's Bundle to initData, then request the
 * list.
 */
package com.dratavia.wd.pt_store.coupon.presenter;

import android.os.Bundle;

import com.dratavia.mvp.base.IPresenter;

public interface MyCouponPresenter extends IPresenter {

    void initData(Bundle bundle);

    void getCouponList();
}
