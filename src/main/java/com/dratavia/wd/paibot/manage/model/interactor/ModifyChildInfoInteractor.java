/*
 * Declares editing of a child account: getChildUserInfo loads the current profile, and
 * updateChildInfo sends the id plus seven profile fields, all as strings; both answer through a
 * BaseCallback.
 */
package com.dratavia.wd.paibot.manage.model.interactor;

import android.os.Bundle;

import com.dratavia.mvp.base.IInteractor;
import com.dratavia.wd.base.BaseCallback;
import com.dratavia.wd.paibot.manage.model.bean.CommonBindResponse;
import com.dratavia.wd.paibot.manage.model.bean.GetChildInfo;

/**
 * 修改子账号数据接口
 */
public interface ModifyChildInfoInteractor extends IInteractor {
    /**
     * 更新孩子数据
     */
    void updateChildInfo(String id, String childName, String childAge, String childSex, String childHeight, String childWeight, String childHead, String childGrade, BaseCallback<CommonBindResponse> callback);

    /**
     * 获取子账号信息
     */
    void getChildUserInfo(BaseCallback<GetChildInfo> callback);

    void initData(Bundle bundle);
}
