package com.dratavia.wd.paibot.manage.presenter;

import android.os.Bundle;

import com.dratavia.mvp.base.IPresenter;

/**
 * 孩子管理
 */
public interface ChildManagePresenter extends IPresenter {

    /**
     * 初始化子级的数据
     */
    void initData(Bundle savedInstanceState);

    /**
     * 删除历史用户
     */
    void deleteHistory();

    /**
     * 解除绑定
     */
    void cancelBind();
}
