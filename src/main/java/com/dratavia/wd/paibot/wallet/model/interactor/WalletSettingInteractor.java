package com.dratavia.wd.paibot.wallet.model.interactor;

import com.dratavia.mvp.base.IInteractor;
import com.dratavia.wd.base.BaseCallback;
import com.dratavia.wd.paibot.wallet.model.bean.GetSubAccountStatusBean;
import com.dratavia.wd.retrofit.RetrofitAwfulBean;

/**
 * 设置钱包的Model
 */
public interface WalletSettingInteractor extends IInteractor {

    /**
     * 设置子账户信息
     *
     * @param child_uid    孩子id
     * @param limit_status 状态
     * @param clear_passwd 是否清除密码
     * @param month_limit  月消费金额
     * @param day_limit    日消费金额
     * @param mPageListner 相应回调
     */
    void setSubAccountInfo(String child_uid, String limit_status,
                            String clear_passwd, String month_limit, String day_limit, final BaseCallback<RetrofitAwfulBean> mPageListner);

    /**
     * 清除密码的接口
     *
     * @param child_uid      孩子id
     * @param is_cleasrpasss 是否清除密码
     * @param mPageListner   相应的回调展示
     */
    void clearPasswd(String child_uid, String is_cleasrpasss, final BaseCallback<RetrofitAwfulBean> mPageListner);

    /**
     * 显示子账户信息的接口
     *
     * @param child_uid 孩子id
     * @param mOnNetWorkListener 相应回调
     */
    void getSubAccountStatus(String child_uid, final BaseCallback<GetSubAccountStatusBean> mOnNetWorkListener);
}
