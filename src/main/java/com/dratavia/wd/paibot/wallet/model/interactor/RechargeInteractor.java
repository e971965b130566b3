package com.dratavia.wd.paibot.wallet.model.interactor;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.mvp.base.IInteractor;
import com.dratavia.wd.base.BaseCallback;
import com.dratavia.wd.paibot.wallet.model.bean.AmountListBean;
import com.dratavia.wd.paibot.wallet.model.bean.GetSubAccountStatusBean;

import java.util.List;

/**
 * 充值界面
 */
public interface RechargeInteractor extends IInteractor {

    /**
     * 显示网络支付框
     * @param childid 孩子id
     * @param total_fee 付款金额
     * @param dratavia_coin 付款扑导币
     * @param payment_type 选择支付类型
     * @param title 标题
     * @param body 缘由
     * @param description
     * @param callback
     */
    void showPayPopupWindow(String childid,String total_fee,String dratavia_coin,String payment_type,String title,String body,String description,BaseCallback<JSONObject> callback);

    /**
     * 获取充值面额
     */
    void getAmountList(BaseCallback<List<AmountListBean>> callback);

    /**
     * 获取钱包acount_status
     * @param childid
     * @param callback
     */
    void getSubAccountStatus(String childid,BaseCallback<GetSubAccountStatusBean> callback);
}
