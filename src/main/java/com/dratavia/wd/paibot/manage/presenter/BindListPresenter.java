/*
 * Declares what the bind-list screen asks of its presenter: loading saved state and the
 * bound-child list, handling row clicks, assisted login and its notice, the service relation, and
 * where the first bind step leads.
 */
package com.dratavia.wd.paibot.manage.presenter;

import android.os.Bundle;

import com.dratavia.mvp.base.IPresenter;
import com.dratavia.wd.paibot.manage.model.bean.BindChild;

/**
 * 绑定列表
 */
public interface BindListPresenter extends IPresenter {

    /**
     * 初始化子级的数据
     */
    void initData(Bundle savedInstanceState);

    /**
     * 点击列表操作
     *
     * @param bindChild bindChild
     * @param position  position
     */
    void onBindItemClick(BindChild bindChild, int position);

    void isBindStepFirst();

    void getBindList();

    void helpLogin();

    /**
     * 获取主副管理权限
     */
    void getServiceRelation();

    /**
     * 协助登陆通知
     */
    void assistLoginNotice();
}
