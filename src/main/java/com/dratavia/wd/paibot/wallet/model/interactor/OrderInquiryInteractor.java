package com.dratavia.wd.paibot.wallet.model.interactor;

import com.dratavia.mvp.base.IInteractor;
import com.dratavia.wd.base.BaseCallback;
import com.dratavia.wd.paibot.wallet.model.bean.OrderInquiryBean;

import java.util.List;

/**
 * 订单查询
 *
 */
public interface OrderInquiryInteractor extends IInteractor {

    /**
     * 获得订单详情
     * @param childid 用户id
     * @param year_start 订单查询(年)
     * @param month_start 订单查询(月)
     * @param month_item 查询那月份
     * @param the_type 查询哪一个code
     * @param callback
     */
    void getOrderInfo(String childid,String year_start, String month_start,String month_item,String the_type, BaseCallback<List<OrderInquiryBean>> callback);
}
