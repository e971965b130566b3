package com.dratavia.wd.paibot.wallet.model.interactor;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.mvp.base.IInteractor;
import com.dratavia.wd.base.BaseCallback;
import com.dratavia.wd.paibot.wallet.model.bean.OrderStatusBean;
import com.dratavia.wd.paibot.wallet.model.bean.PurchaseRequestListBean;
import com.dratavia.wd.retrofit.RetrofitAwfulBean;

import java.util.List;

/**
 * 帮我买页面
 */

public interface WalletRequestInteractor extends IInteractor {

    /**
     * 获取帮我买账单列表
     *
     * @param child_uid          孩子id
     * @param mOnNetWorkListener 相应回调
     */
    void getParentGetBillList(String child_uid, final BaseCallback<List<PurchaseRequestListBean>> mOnNetWorkListener);

    /**
     * 删除帮我买订单
     *
     * @param child_uid          孩子id
     * @param out_trade_no       订单号
     * @param mOnNetWorkListener 相应回调
     */
    void deletePurchaseBill(String child_uid, String out_trade_no, final BaseCallback<RetrofitAwfulBean> mOnNetWorkListener);

    /**
     * 支付账单
     *
     * @param child_uid          孩子id
     * @param total_fee          支付金额
     * @param dratavia_coin         葡萄币
     * @param payment_type       支付类型
     * @param title              标题
     * @param body               商家名
     * @param out_trade_no       订单号
     * @param mOnNetWorkListener 相应回调
     */
    void getPayBill(String child_uid, String total_fee, String dratavia_coin, String payment_type, String title, String body, String out_trade_no, final BaseCallback<JSONObject> mOnNetWorkListener);

    /**
     * 获取订单状态
     *
     * @param child_uid          孩子id
     * @param out_trade_no       订单号
     * @param mOnNetWorkListener 相应回调
     */
    void getOrderStatus(String child_uid, String out_trade_no, final BaseCallback<OrderStatusBean> mOnNetWorkListener);

    /**
     * 修改订单状态的接口
     *
     * @param child_uid          孩子id
     * @param change_status      要改成的状态
     * @param out_trade_no       订单号
     * @param mOnNetWorkListener 相应回调
     */
    void getRequestStatus(String child_uid, String change_status, String out_trade_no, final BaseCallback<JSONObject> mOnNetWorkListener);
}
