/*
 * Two success and failure callback pairs, one for loading a child's info as GetChildInfo and one
 * for updating it.
 */
package com.dratavia.wd.paibot.manage.view;

import com.dratavia.mvp.base.IView;
import com.dratavia.wd.paibot.manage.model.bean.CommonBindResponse;
import com.dratavia.wd.paibot.manage.model.bean.GetChildInfo;

public interface ModifyChildInfoView extends IView {

    void getChildUserInfoSuccess(GetChildInfo bean);

    void getChildUserInfoFailure(String msg);

    void updateChildInfoSuccess(CommonBindResponse bean);

    void updateChildInfoFailure(String msg);

}
