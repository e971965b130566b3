package com.dratavia.wd.paibot.wallet.model.interactor;

import com.dratavia.mvp.base.IInteractor;
import com.dratavia.wd.base.BaseCallback;
import com.dratavia.wd.paibot.wallet.model.bean.OrderInquiryBean;

import java.util.List;

/**
 * 查看账单的接口
 */
public interface WalletBillInteractor extends IInteractor {

    /**
     * 查看的账单接口
     *
     * @param child_uid    孩子id
     * @param year_start   开始年
     * @param month_start  开始月
     * @param month_item   账单上的年月
     * @param the_type     收入还是支出
     * @param mPageListner 相应回调
     */
    void getOrderInfo(String child_uid, String year_start, String month_start, String month_item,
                      String the_type, final BaseCallback<List<OrderInquiryBean>> mPageListner);
}
