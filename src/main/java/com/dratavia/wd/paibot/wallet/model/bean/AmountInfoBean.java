/*
 * Holds a float rate and a list of AmountListBean entries; it extends RetrofitAwfulBean, is
 * Serializable, and its accessors store and return values as given.
 */
package com.dratavia.wd.paibot.wallet.model.bean;

import com.dratavia.wd.retrofit.RetrofitAwfulBean;

import java.io.Serializable;
import java.util.List;

public class AmountInfoBean extends RetrofitAwfulBean implements Serializable {

    private float rate;
    /**
     * Null until set; the list is kept by reference, not copied.
     */
    private List<AmountListBean> list;

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public List<AmountListBean> getList() {
        return list;
    }

    public void setList(List<AmountListBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "AmountInfoBean{" +
            ", rate=" + rate +
            ", list=" + list +
            '}';
    }
}
