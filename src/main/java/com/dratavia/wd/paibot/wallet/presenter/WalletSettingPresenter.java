package com.dratavia.wd.paibot.wallet.presenter;

import com.dratavia.mvp.base.IPresenter;

/**
 * 钱包设置 Presenter 接口类
 *
 */
public interface WalletSettingPresenter extends IPresenter {

    /**
     * 设置子账户信息
     */
    void setSubAccountInfo(String childid, String limit_status, String clear_passwd,
                            String month_limit, String day_limit);

    /**
     * 清除儿童端密码信息
     */
    void clearPWD(String childid, String clear_passwd);

    /**
     * 获取钱包信息
     */
    void getSubAccountStatus(String childid);
}
