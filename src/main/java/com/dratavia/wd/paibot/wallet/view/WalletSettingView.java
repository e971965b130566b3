/*
 * Contract for a wallet settings screen: loading toggles, a sub-account balance bean, and success
 * and error toasts for the clear and set-info actions.
 */
package com.dratavia.wd.paibot.wallet.view;

import com.dratavia.mvp.base.IView;
import com.dratavia.wd.paibot.wallet.model.bean.GetSubAccountStatusBean;

public interface WalletSettingView extends IView {
    void showLoadingView();

    void hideLoadingView();

    void showBalance(GetSubAccountStatusBean getSubAccountStatusBean);

    void showclearSuccessToast();

    void showclearErrorToast();

    void showSetInfoSuccessToast();

    void showSetInfoErrorToast();

}
