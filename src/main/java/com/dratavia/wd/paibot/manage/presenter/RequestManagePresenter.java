/*
 * Declares the presenter that requests a manager role, sending only a relationship, after saved
 * state loads.
 */
package com.dratavia.wd.paibot.manage.presenter;

import android.os.Bundle;

import com.dratavia.mvp.base.IPresenter;

/**
 * 添加管理员接口
 */
public interface RequestManagePresenter extends IPresenter {

    /**
     * 初始化子级的数据
     */
    void initData(Bundle savedInstanceState);

    void bindChild(String relation_ship);
}
