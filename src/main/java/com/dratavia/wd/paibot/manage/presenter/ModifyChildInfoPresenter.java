/*
 * Declares the presenter that loads a child's user info and submits edits to it; updateChildInfo
 * takes eight string fields in the order shown.
 */
package com.dratavia.wd.paibot.manage.presenter;

import android.os.Bundle;

import com.dratavia.mvp.base.IPresenter;

/**
 * 修改用户资料
 */
public interface ModifyChildInfoPresenter extends IPresenter {

    /**
     * 初始化子级的数据
     */
    void initData(Bundle savedInstanceState);

    void updateChildInfo(String nick_name, String birthday, String relation_ship, String gender, String ext, String hash, String height, String weight);

    void getChildUserInfo();
}
