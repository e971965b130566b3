/*
 * The model side of creating a child account and binding it. initData takes the screen's Bundle,
 * and createAndBind reports a CreateAndBind through its callback. updateChildInfo takes such a
 * result back, so it needs a createAndBind result first.
 */
package com.dratavia.wd.paibot.manage.model.interactor;

import android.os.Bundle;

import com.dratavia.mvp.base.IInteractor;
import com.dratavia.wd.base.BaseCallback;
import com.dratavia.wd.paibot.manage.model.bean.CreateAndBind;

/**
 * 创建并绑定拍拍号
 */
public interface CreateAndBindInteractor extends IInteractor {

    void initData(Bundle bundle);

    void createAndBind(String nick_name, String account_name, String gender, String birthday, String relation_ship, String passwd_once, String passwd_twice, String ext, String hash, String height, String weight, BaseCallback<CreateAndBind> callback);

    void updateChildInfo(CreateAndBind createAndBind, String relation_ship, String height, String weight, BaseCallback<CreateAndBind> callback);
}
