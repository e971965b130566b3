/*
 * Contract for the main wallet screen: it receives payment popup data, the amount list and its
 * error toast, a sub-account balance, error text and loading toggles.
 */
package com.dratavia.wd.paibot.wallet.view;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.mvp.base.IView;
import com.dratavia.wd.paibot.wallet.model.bean.AmountListBean;
import com.dratavia.wd.paibot.wallet.model.bean.GetSubAccountStatusBean;

import java.util.List;

public interface WalletView extends IView {

    void showPayPopupWindow(JSONObject result, String type);

    void getAmountList(List<AmountListBean> list);

    void showAmountListErrorToast();

    void showBalance(final GetSubAccountStatusBean bean);

    /**
     * 显示私有提示
     */
    void showErrorToast(String prompt);


    void showLoadingView();

    void hideLoadingView();

    /**
     * The exchange rate arrives as a float, so implementers get single precision and should not
     * expect exact decimal values.
     */
    void getRateOfExchange(float rate_of_exchange);
}
