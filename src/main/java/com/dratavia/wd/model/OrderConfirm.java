/*
 * Order confirmation data holding the coupons usable on the order. Serializing it also writes
 * every MyCoupon in the list.
 */
package com.dratavia.wd.model;

import com.dratavia.wd.pt_store.coupon.model.bean.MyCoupon;

import java.io.Serializable;
import java.util.List;

public class OrderConfirm implements Serializable {

    private List<MyCoupon> valid_card;

    public List<MyCoupon> getValid_card() {
        return valid_card;
    }

    public void setValid_card(List<MyCoupon> valid_card) {
        this.valid_card = valid_card;
    }
}
