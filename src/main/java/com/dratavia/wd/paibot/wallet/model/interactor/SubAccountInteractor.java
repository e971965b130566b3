package com.dratavia.wd.paibot.wallet.model.interactor;

import com.dratavia.mvp.base.IInteractor;
import com.dratavia.wd.base.BaseCallback;
import com.dratavia.wd.retrofit.RetrofitAwfulBean;

/**
 * 钱包子账户管理数据层
 */
public interface SubAccountInteractor extends IInteractor{

    /**
     * 设置钱包子账户
     * @param child_uid 孩子ID
     * @param limit_status 开关
     * @param clear_passwd 密码
     * @param month_limit 月限额
     * @param day_limit 日限额
     * @param callback
     */
    void setSubAccountInfo(String child_uid,String limit_status,String clear_passwd,String month_limit,String day_limit,BaseCallback<RetrofitAwfulBean> callback);

    /**
     * 清除密码
     * @param child_uid 孩子id
     * @param clear_passwd 家长密码
     * @param callback
     */
    void clearPasswd(String child_uid, String clear_passwd, BaseCallback<RetrofitAwfulBean> callback);
}
