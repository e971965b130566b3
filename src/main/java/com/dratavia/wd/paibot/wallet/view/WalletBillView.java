/*
 * Contract, extending IView, through which a bill screen receives its order list and is told when
 * to show or hide loading.
 */
package com.dratavia.wd.paibot.wallet.view;

import com.dratavia.mvp.base.IView;
import com.dratavia.wd.paibot.wallet.model.bean.OrderInquiryBean;

import java.util.List;

public interface WalletBillView extends IView {

    /**
     * 获取账单列表数据
     *
     * @param list Bill列表集合数据
     */
    void showOrderList(List<OrderInquiryBean> list);


    void showLoadingView();

    void hideLoadingView();

}
