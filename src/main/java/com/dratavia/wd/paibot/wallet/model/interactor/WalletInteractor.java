package com.dratavia.wd.paibot.wallet.model.interactor;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.mvp.base.IInteractor;
import com.dratavia.wd.base.BaseCallback;
import com.dratavia.wd.paibot.wallet.model.bean.AmountInfoBean;
import com.dratavia.wd.paibot.wallet.model.bean.GetSubAccountStatusBean;

/**
 * Root页面
 */
public interface WalletInteractor extends IInteractor {

    /**
     * 充值
     *
     * @param child_uid    孩子id
     * @param total_fee    充值的金额
     * @param dratavia_coin   葡萄币的数量
     * @param payment_type 支付类型
     * @param title        产品名字
     * @param body         商家名字
     * @param description  描述
     * @param mPageListner 相应回调
     */
    void showPayPopupWindow(String child_uid, String total_fee, String dratavia_coin,
                            String payment_type, String title, String body, String description,
                            final BaseCallback<JSONObject> mPageListner);

    /**
     * 获取金额列表
     *
     * @param mPageListner 相应回调
     */
    void getAmountList(final BaseCallback<AmountInfoBean> mPageListner);

    /**
     * 获取子账户状态
     *
     * @param child_uid    孩子的id
     * @param mPageListner 相应回调
     */
    void getSubAccountStatus(String child_uid, final BaseCallback<GetSubAccountStatusBean> mPageListner);
}
