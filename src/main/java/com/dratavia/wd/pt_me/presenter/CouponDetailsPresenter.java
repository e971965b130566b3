/*
 * Presenter contract for a coupon details screen that is seeded from a Bundle.
 */
package com.dratavia.wd.pt_me.presenter;

import android.os.Bundle;

import com.dratavia.mvp.base.IPresenter;

public interface CouponDetailsPresenter extends IPresenter {
    void initData(Bundle bundle);

    void initView();
}
