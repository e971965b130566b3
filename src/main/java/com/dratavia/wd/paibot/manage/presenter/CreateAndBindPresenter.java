/*
 * The presenter contract for the same flow. Its createAndBind takes the interactor's eleven
 * strings but no callback, so results do not come back through this interface.
 */
package com.dratavia.wd.paibot.manage.presenter;

import android.os.Bundle;

import com.dratavia.mvp.base.IPresenter;

/**
 * 创建并绑定用户
 */
public interface CreateAndBindPresenter extends IPresenter {

    void initData(Bundle savedInstanceState);

    void createAndBind(String nick_name, String account_name, String gender, String birthday, String relation_ship, String passwd_once, String passwd_twice, String ext, String hash, String height, String weight);
}
