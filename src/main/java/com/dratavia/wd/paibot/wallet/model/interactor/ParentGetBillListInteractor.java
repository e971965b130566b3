package com.dratavia.wd.paibot.wallet.model.interactor;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.mvp.base.IInteractor;
import com.dratavia.wd.base.BaseCallback;
import com.dratavia.wd.paibot.wallet.model.bean.PurchaseRequestListBean;
import com.dratavia.wd.retrofit.RetrofitAwfulBean;

import java.util.List;

/**
 * 家长请求账单页
 *
 */
public interface ParentGetBillListInteractor extends IInteractor {

    /**
     * 家长请求账单页
     * @param childid  孩子id
     * @param callback
     */
    void getParentGetBillList(String childid, BaseCallback<List<PurchaseRequestListBean>> callback);

    /**
     * 删除账单
     * @param childid  孩子id
     * @param out_trade_no  订单号
     * @param callback
     */
    void deletePurchaseBill(String childid,String out_trade_no, BaseCallback<RetrofitAwfulBean> callback);

    /**
     * 家长支付账单
     * @param child_uid  孩子id
     * @param total_fee  付款葡萄币
     * @param dratavia_coin  付款葡萄币
     * @param payment_type  付款方式
     * @param title  标题
     * @param body  原因
     * @param out_trade_no  交易订单号
     * @param callback
     */
    void getPayBill(String child_uid,String total_fee,String dratavia_coin,String payment_type,String title,String body,String out_trade_no,BaseCallback<JSONObject> callback);
}
