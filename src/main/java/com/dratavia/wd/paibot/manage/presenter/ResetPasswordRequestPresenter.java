/*
 * Declares the presenter that resets a child's password from two entries, passwd_once and
 * passwd_twice, after saved state loads.
 */
package com.dratavia.wd.paibot.manage.presenter;

import android.os.Bundle;

import com.dratavia.mvp.base.IPresenter;

/**
 * 重置孩子密码
 */
public interface ResetPasswordRequestPresenter extends IPresenter {

    /**
     * 初始化子级的数据
     */
    void initData(Bundle savedInstanceState);

    void childResetPasswd(String passwd_once, String passwd_twice);

}
