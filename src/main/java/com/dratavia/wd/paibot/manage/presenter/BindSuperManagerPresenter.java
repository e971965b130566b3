/*
 * Declares the presenter that binds a deputy manager from a nickname and relationship, after
 * loading saved state.
 */
package com.dratavia.wd.paibot.manage.presenter;

import android.os.Bundle;

import com.dratavia.mvp.base.IPresenter;

/**
 * 绑定副管理员
 */
public interface BindSuperManagerPresenter extends IPresenter {

    /**
     * 初始化子级的数据
     */
    void initData(Bundle savedInstanceState);

    void bindChild(String nick_name, String relation_ship);
}
