/*
 * Presenter contract that saves a child's sub-account limits and password setting, and separately
 * clears the password through clearPWD.
 */
package com.dratavia.wd.paibot.wallet.presenter;

import com.dratavia.mvp.base.IPresenter;

public interface SubAccountPresenter extends IPresenter {
    public void setSubAccountInfo(String childid,
                                  String limit_status,
                                  String clear_passwd,
                                  String month_limit,
                                  String day_limit);

    public void clearPWD(String childid, String clear_passwd);
}
